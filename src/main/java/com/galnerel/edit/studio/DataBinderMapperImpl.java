package com.galnerel.edit.studio;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;
import com.welrovan.plauncher.databinding.*;

import java.util.ArrayList;
import java.util.List;

import app.jalrovik.LayoutBindingMapper;
import app.jalrovik.ShapeNames;

/**
 * The icon studio module's mapper: layout id plus the root tag "layout/<name>_0" give the binding.
 * Tags resolve through app.jalrovik.LayoutBindingMapper, BR ids through app.jalrovik.ShapeNames.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
        }
        if (layoutId == R.layout.lib_home_activity_layout && "layout/lib_home_activity_layout_0".equals(tag)) {
            return new LibHomeActivityLayoutBinding(component, view);
        }
        if (layoutId == R.layout.item_icon_config && "layout/item_icon_config_0".equals(tag)) {
            return new ItemIconConfigBinding(component, view);
        }
        if (layoutId == R.layout.lib_icon_edit_fragment_container && "layout/lib_icon_edit_fragment_container_0".equals(tag)) {
            return new IconEditFragmentBinding(component, view);
        }
        if (layoutId == R.layout.lib_icon_edit_item_layout && "layout/lib_icon_edit_item_layout_0".equals(tag)) {
            return new IconEditItemBinding(component, view);
        }
        if (layoutId == R.layout.lib_color_edit_bottom_container && "layout/lib_color_edit_bottom_container_0".equals(tag)) {
            return new LibColorEditBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_color_select_fragment_layout && "layout/lib_color_select_fragment_layout_0".equals(tag)) {
            return new LibColorSelectFragmentLayoutBinding(component, view);
        }
        if (layoutId == R.layout.lib_shadow_bottom_container && "layout/lib_shadow_bottom_container_0".equals(tag)) {
            return new ShadowBottomBinding(component, view);
        }
        if (layoutId == R.layout.lib_stroke_bottom_container && "layout/lib_stroke_bottom_container_0".equals(tag)) {
            return new StrokeBottomBinding(component, view);
        }
        if (layoutId == R.layout.lib_logo_blur_bottom_container && "layout/lib_logo_blur_bottom_container_0".equals(tag)) {
            return new BlurBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_logo_edit_bottom_container && "layout/lib_logo_edit_bottom_container_0".equals(tag)) {
            return new LibLogoEditBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_long_shadow_bottom_container && "layout/lib_long_shadow_bottom_container_0".equals(tag)) {
            return new LongShadowBottomBinding(component, view);
        }
        if (layoutId == R.layout.lib_shape_edit_bottom_container && "layout/lib_shape_edit_bottom_container_0".equals(tag)) {
            return new ShapeEditBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_glossy_config_bottom_container && "layout/lib_glossy_config_bottom_container_0".equals(tag)) {
            return new LibGlossyConfigBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_texture_config_bottom_container && "layout/lib_texture_config_bottom_container_0".equals(tag)) {
            return new LibTextureConfigBottomContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_decoration_config_bottom_container && "layout/lib_decoration_config_bottom_container_0".equals(tag)) {
            return new DecorationConfigBottomBinding(component, view);
        }
        if (layoutId == R.layout.lib_decoration_display_item && "layout/lib_decoration_display_item_0".equals(tag)) {
            return new DecorationDisplayItemBinding(component, view);
        }
        if (layoutId == R.layout.lib_iconpack_select_layout && "layout/lib_iconpack_select_layout_0".equals(tag)) {
            return new IconSelectLayoutBinding(component, view);
        }
        if (layoutId == R.layout.lib_image_select_container && "layout/lib_image_select_container_0".equals(tag)) {
            return new LibImageSelectContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_icon_preview_layout && "layout/lib_icon_preview_layout_0".equals(tag)) {
            return new IconPreviewLayoutBinding(component, view);
        }
        if (layoutId == R.layout.lib_item_icon_preview && "layout/lib_item_icon_preview_0".equals(tag)) {
            return new IconPreviewItemBinding(component, view);
        }
        if (layoutId == R.layout.lib_seekbar_container && "layout/lib_seekbar_container_0".equals(tag)) {
            return new LibSeekbarContainerBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object id = tag == null ? null : LayoutBindingMapper.layoutMap.get(tag);
        return id == null ? 0 : (Integer) id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return (String) ShapeNames.shapeNameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}

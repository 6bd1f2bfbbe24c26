package grid;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.mask.IconMaskOption;
import com.welrovan.plauncher.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.iconcustom.CustomizationSection;
import option.WallpaperItem2;
import section.IconPackStateLiveData;
import shape.ShapeStore;
import uri.IconStrokeUriProvider;
import wallpaper.WallpaperPageAdapter;
import wallpaper.WallpaperPageSelectListener;

/**
 * Icon mask section. The first of options is the mask in use: picking a mask moves it to the
 * front and applies it at once, and the scale slider changes the first mask in place. Shown only
 * while the grid-control provider is there.
 */
public class GridSection implements CustomizationSection, WallpaperPageSelectListener {
    public final FragmentActivity activity;
    public final ShapeStore store;
    public final GridController controller;
    public final IconPackStateLiveData state;
    public ArrayList options = new ArrayList();
    /** The option selector of the shown view; null while no view is shown. */
    public WallpaperPageAdapter listener;
    public View view;

    public GridSection(FragmentActivity activity, ShapeStore store, GridController controller,
                       IconPackStateLiveData state) {
        this.activity = activity;
        this.store = store;
        this.controller = controller;
        this.state = state;
    }

    @Override
    public boolean isAvailable(Context context) {
        return controller.isAvailable();
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(R.string.picker_section_icon_mask);
        view.findViewById(R.id.section_edit).setVisibility(View.GONE);
        RecyclerView list = view.findViewById(R.id.section_options);
        listener = new WallpaperPageAdapter(list, options);
        if (!options.isEmpty()) {
            listener.appliedOptions.add(options.get(0));
        }
        listener.listeners.add(this);
        listener.setLoader(null);
        return view;
    }

    @Override
    public void release() {
        listener = null;
        view = null;
    }

    @Override
    public void onPageSelected(WallpaperItem2 picked) {
        options.remove(picked);
        options.add(0, picked);
        if (listener != null) {
            listener.appliedOptions = new ArrayList(options.subList(0, 1));
            listener.adapter.notifyDataSetChanged();
        }
        refresh(this);
    }

    /** The stored form of a mask: name, scale and offsets as a JSON object. */
    public static String toValue(IconMaskOption mask) {
        JSONObject json = new JSONObject();
        try {
            json.put("mask_name", mask.iconMaskName);
            json.put("mask_scale", mask.scale);
            json.put("mask_offsetX", mask.offsetX);
            json.put("mask_offsetY", mask.offsetY);
        } catch (JSONException e) {
            // NaN or infinite scale or offset
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /**
     * Writes the first mask to "icon_mask_name" on the provider's executor. When exactly one row
     * was updated and the view is still shown, the preview is redrawn. Without options nothing
     * is written.
     */
    public static void refresh(GridSection section) {
        if (section.options.isEmpty()) {
            return;
        }
        String value = toValue((IconMaskOption) section.options.get(0));
        IconStrokeUriProvider provider = section.controller.client.c;
        Context context = section.controller.client.b;
        IconStrokeUriProvider.executor.submit(() -> {
            ContentValues values = new ContentValues();
            values.put("name", value);
            int rows;
            try {
                rows = context.getContentResolver().update(provider.getUri("icon_mask_name"), values, null, null);
            } catch (RuntimeException e) {
                Log.w("GridSection", "mask not written", e);
                return;
            }
            View view = section.view;
            if (rows == 1 && section.listener != null && view != null) {
                view.post(() -> section.state.getApplyState().setValue(Boolean.TRUE));
            }
        });
    }
}

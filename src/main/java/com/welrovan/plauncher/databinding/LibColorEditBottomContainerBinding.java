/*
 * Collects the controls of lib_color_edit_bottom_container into final fields in the constructor.
 * These are a type spinner, two color views, angle, start, radius and offset sliders, the
 * linearSlider LinearLayout, and several label and value TextViews. Instances are created through
 * the static inflate and bind methods, which delegate to DataBindingUtil, and the constructor then
 * registers each instance on its root. The binding sets no values or visibility itself, because it
 * holds no variables or expressions.
 */
package com.welrovan.plauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/** Binding of layout lib_color_edit_bottom_container (hand-written in place of the data-binding compiler's output). */
public class LibColorEditBottomContainerBinding extends ViewDataBinding {
    /**
     * The sliders are SeekbarContainerView while linearSlider is a LinearLayout. The layout must
     * use those classes under these ids, or the assignments throw ClassCastException.
     */
    @NonNull public final android.widget.Spinner typeSpinner;
    @NonNull public final android.view.View firstColorView;
    @NonNull public final android.widget.TextView secondColorLabel;
    @NonNull public final android.view.View secondColorView;
    @NonNull public final android.widget.TextView linearLabel;
    @NonNull public final android.widget.LinearLayout linearSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView angleSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView startXSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView startYSlider;
    @NonNull public final android.widget.TextView linearValue;
    @NonNull public final android.widget.TextView radiusLabel;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView radiusSlider;
    @NonNull public final android.widget.TextView radiusValue;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetXSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetYSlider;

    public LibColorEditBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Each of the fifteen lookups searches the whole root subtree and yields null for an id
        // that is not in the layout.
        typeSpinner = root.findViewById(R.id.type_spinner);
        firstColorView = root.findViewById(R.id.first_color_view);
        secondColorLabel = root.findViewById(R.id.second_color_label);
        secondColorView = root.findViewById(R.id.second_color_view);
        linearLabel = root.findViewById(R.id.linear_label);
        linearSlider = root.findViewById(R.id.linear_slider);
        angleSlider = root.findViewById(R.id.angle_slider);
        startXSlider = root.findViewById(R.id.start_x_slider);
        startYSlider = root.findViewById(R.id.start_y_slider);
        linearValue = root.findViewById(R.id.linear_value);
        radiusLabel = root.findViewById(R.id.radius_label);
        radiusSlider = root.findViewById(R.id.radius_slider);
        radiusValue = root.findViewById(R.id.radius_value);
        offsetXSlider = root.findViewById(R.id.offset_x_slider);
        offsetYSlider = root.findViewById(R.id.offset_y_slider);
        // The plain tag is cleared, then setRootTag stores this binding on the root for
        // DataBindingUtil.getBinding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    /**
     * Always false, because no expression ever waits to be evaluated.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static LibColorEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic DataBindingUtil result is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_edit_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static LibColorEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_edit_bottom_container, null, false);
    }

    @NonNull
    public static LibColorEditBottomContainerBinding bind(@NonNull View view) {
        // Returns any binding already attached to view.
        return DataBindingUtil.bind(view);
    }
}

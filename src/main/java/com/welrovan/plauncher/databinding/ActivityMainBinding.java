/*
 * Holds direct references to the views of the activity_main layout, looked up once in the
 * constructor so callers avoid repeated findViewById searches. The static inflate and bind methods
 * go through DataBindingUtil, which creates the view tree and then this instance, and the
 * constructor attaches the instance to its root view. The layout has no variables or expressions,
 * so every binding hook is a no-op.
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

/** Binding of layout activity_main (hand-written in place of the data-binding compiler's output). */
public class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout main;
    @NonNull public final android.widget.LinearLayout contentView;
    @NonNull public final android.widget.Button backButton;
    @NonNull public final android.widget.Button configsButton;
    @NonNull public final android.widget.Button iconsButton;
    @NonNull public final android.widget.Button layersButton;
    @NonNull public final android.widget.Button editButton;
    @NonNull public final android.widget.Button iconPackButton;
    @NonNull public final android.widget.Button saveButton;
    @NonNull public final android.widget.Button exportButton;
    @NonNull public final android.widget.Button applyButton;
    @NonNull public final android.widget.FrameLayout previewContainer;
    @NonNull public final android.widget.FrameLayout previewLayout;
    @NonNull public final android.widget.ImageView previewImage;
    @NonNull public final android.widget.TextView scaleText;
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull public final android.widget.ProgressBar loadingView;

    public ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The third argument is the number of observable local fields the base class tracks. Zero
        // fits onFieldChange never reporting a change.
        super(component, root, 0);
        // Each field comes from root.findViewById, which searches the whole subtree. The layout
        // must hold a view with that id, or the field is null, and that view must be of the
        // declared class, or the assignment throws ClassCastException.
        main = root.findViewById(R.id.main);
        contentView = root.findViewById(R.id.content_view);
        backButton = root.findViewById(R.id.back_button);
        configsButton = root.findViewById(R.id.configs_button);
        iconsButton = root.findViewById(R.id.icons_button);
        layersButton = root.findViewById(R.id.layers_button);
        editButton = root.findViewById(R.id.edit_button);
        iconPackButton = root.findViewById(R.id.icon_pack_button);
        saveButton = root.findViewById(R.id.save_button);
        exportButton = root.findViewById(R.id.export_button);
        applyButton = root.findViewById(R.id.apply_button);
        previewContainer = root.findViewById(R.id.preview_container);
        previewLayout = root.findViewById(R.id.preview_layout);
        previewImage = root.findViewById(R.id.preview_image);
        scaleText = root.findViewById(R.id.scale_text);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        loadingView = root.findViewById(R.id.loading_view);
        // The plain tag is cleared and then setRootTag attaches this binding to the root. A later
        // DataBindingUtil.bind or getBinding on that view then returns this instance.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    /**
     * Always false, so executePendingBindings has nothing to run and executeBindings below stays
     * empty.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent. The generic result is cast to
        // this class on return, so any other binding type throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}

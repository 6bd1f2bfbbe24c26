/*
 * Keeps references to six views of the base_add_item_bottom_layout layout, found in the
 * constructor and held as plain View fields, so only View methods are available without a cast.
 * The class has no static inflate or bind, so instances come from calling the constructor directly
 * or from DataBindingUtil.
 */
package com.welrovan.plauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/** Binding of layout base_add_item_bottom_layout (hand-written in place of the data-binding compiler's output). */
public class AddItemBinding extends ViewDataBinding {
    @NonNull public final View photoButton;
    @NonNull public final View gifButton;
    @NonNull public final View imagesButton;
    @NonNull public final View videoButton;
    @NonNull public final View otherVideoButton;
    @NonNull public final View folderButton;

    public AddItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // An absent id leaves its field null. Because the fields are typed View, any view class
        // under that id is accepted.
        photoButton = root.findViewById(R.id.photo_button);
        gifButton = root.findViewById(R.id.gif_button);
        imagesButton = root.findViewById(R.id.images_button);
        videoButton = root.findViewById(R.id.video_button);
        otherVideoButton = root.findViewById(R.id.other_video_button);
        folderButton = root.findViewById(R.id.folder_button);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * The layout declares no variables, so every variable id is rejected with false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}

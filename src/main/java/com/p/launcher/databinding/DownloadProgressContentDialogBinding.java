package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout download_progress_content_dialog: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/download_progress_content_dialog_0".
 */
public abstract class DownloadProgressContentDialogBinding extends NoVariableBinding {
    @NonNull
    public final ImageView seekBar;

    @NonNull
    public final TextView progress;

    protected DownloadProgressContentDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView seekBar, TextView progress) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.progress = progress;
    }

    @NonNull
    public static DownloadProgressContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.download_progress_content_dialog, null, false);
    }

    @NonNull
    public static DownloadProgressContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.download_progress_content_dialog, root, attachToRoot);
    }

    @NonNull
    public static DownloadProgressContentDialogBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}

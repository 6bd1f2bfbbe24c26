package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * DownloadProgressContentDialogBinding over an inflated download_progress_content_dialog. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class DownloadProgressContentDialogBindingImpl extends DownloadProgressContentDialogBinding {
    public DownloadProgressContentDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.seek_bar),
                (TextView) root.findViewById(R.id.progress));
        attachRoot(root);
    }
}

package com.p.launcher.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * SetDefaultLauncherDialogBinding over an inflated set_default_launcher_dialog. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class SetDefaultLauncherDialogBindingImpl extends SetDefaultLauncherDialogBinding {
    public SetDefaultLauncherDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.set_default),
                (TextView) root.findViewById(R.id.cancel));
        attachRoot(root);
    }
}

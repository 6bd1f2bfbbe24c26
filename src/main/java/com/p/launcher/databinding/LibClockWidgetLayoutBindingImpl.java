package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * LibClockWidgetLayoutBinding over an inflated lib_clock_widget_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class LibClockWidgetLayoutBindingImpl extends LibClockWidgetLayoutBinding {
    public LibClockWidgetLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (View) root.findViewById(R.id.analog_clock_dail),
                (View) root.findViewById(R.id.analog_clock));
        attachRoot(root);
    }
}

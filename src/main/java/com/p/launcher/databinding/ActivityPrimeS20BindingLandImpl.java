package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * ActivityPrimeS20Binding over an inflated activity_prime_s20 (layout-land). No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ActivityPrimeS20BindingLandImpl extends ActivityPrimeS20Binding {
    public ActivityPrimeS20BindingLandImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}

package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * ActivityPrimeS20ItemBinding over an inflated activity_prime_s20_item. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ActivityPrimeS20ItemBindingImpl extends ActivityPrimeS20ItemBinding {
    public ActivityPrimeS20ItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}

/*
 * Supplies 1 when the fragment's color manager lists a preset option first and 0 otherwise,
 * loading the options on demand.
 */
package com.android.customization.model.color;

import java.util.function.Supplier;

import util.Preconditions;

public final class PresetCheckSupplier implements Supplier {
    public final ColorCustomizationFragment fragment;

    public PresetCheckSupplier(ColorCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    /** Returns 1 when the first color option comes from a preset, else 0. */
    @Override // java.util.function.Supplier
    public final Object get() {
        ColorCustomizationManager manager = fragment.manager;
        // Options are loaded only when the list is empty. If it stays empty, the fallback source
        // is not "preset", so the result is 0.
        if (Preconditions.isEmpty(manager.options)) {
            manager.setOptions(manager.loadOptions());
        }
        return "preset".equals(manager.options.size() > 0
                ? ((ColorOption) manager.options.get(0)).getSource()
                : "home_wallpaper") ? 1 : 0;
    }
}

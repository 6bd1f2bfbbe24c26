package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import option.OptionState;

/**
 * Holds what applying the icon colours needs: the app context, the colour options' provider and
 * the content resolver the choice is written through. One instance is shared (sInstance); colour
 * work runs on its single background thread (sExecutor). While isPreview is set, a choice is only
 * previewed, not applied.
 */
public class ColorCustomizationManager implements OptionState {

    public static ColorCustomizationManager sInstance;
    public static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    /** The same executor under the name the colour section's SwitchingRunnable uses. */
    public static final ExecutorService executor = sExecutor;

    public final Context context;
    public final ColorOptionProvider provider;
    public final ContentResolver contentResolver;
    public boolean isPreview = true;
    /** The colour options shown; empty until set. */
    public List<ColorOption> options = new ArrayList<>();

    public ColorCustomizationManager(Context context, ColorOptionProvider provider,
                                     ContentResolver contentResolver) {
        this.context = context;
        this.provider = provider;
        this.contentResolver = contentResolver;
    }

    /** The provider's options, its built-in palettes loaded first when it has none yet. */
    public List<ColorOption> loadOptions() {
        if (provider.getColorOptions() == null) {
            provider.loadDefaultColorOptions();
        }
        return provider.getColorOptions();
    }

    public void setOptions(List<ColorOption> options) {
        this.options = options;
    }
}

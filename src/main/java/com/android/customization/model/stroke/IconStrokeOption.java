package com.android.customization.model.stroke;

import androidx.annotation.Keep;

/**
 * The icon stroke (outline) setting, stored as Gson JSON in the grid-control provider's
 * "icon_stroke_name" entry.
 */
@Keep
public class IconStrokeOption {
    /** Draw the icon shape hollow, as an outline only. */
    public boolean strokeShape = false;
    /** Pick the stroke colour from each icon instead of strokeColor. */
    public boolean autoFitColor = false;
    /** ARGB stroke colour; 0 means no stroke. */
    public int strokeColor = 0;
}

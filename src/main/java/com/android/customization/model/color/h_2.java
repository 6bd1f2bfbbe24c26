package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

/**
 * The theme-provider access of the colour section (TaskRunnable type 1 copies the applied colour
 * config into its preview entry through it): d the context, b_3 its content resolver.
 */
public final class h_2 {
    public final Context d;
    public final ContentResolver b_3;

    public h_2(Context context) {
        this.d = context;
        this.b_3 = context.getContentResolver();
    }
}

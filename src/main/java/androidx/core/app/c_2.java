package androidx.core.app;

import android.content.res.ColorStateList;

/** The colour list at the preview's lightness, on the platform's own L* change (Android S on). */
public final class c_2 {
    private c_2() {
    }

    public static ColorStateList e(ColorStateList colors) {
        return colors.withLStar(collections.CollectionUtils.PREVIEW_LSTAR);
    }
}

package app.effect;

import app.gif.ThemeListAdapter;

/** Applies a loaded resource (a Drawable, or a Bitmap turned into one) to a theme list's item. */
public interface EffectBase {
    boolean applyDrawable(Object resource, ThemeListAdapter adapter);
}

package resources;

import android.graphics.drawable.Drawable;

/** A loaded drawable resource. */
public interface DrawableRef {
    Drawable get();
}

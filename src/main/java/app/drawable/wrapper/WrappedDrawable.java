/*
 * Pairs a held drawable resource with the Resources it is shown with; both references are stored
 * as given, unchecked for null.
 */
package app.drawable.wrapper;

import android.content.res.Resources;

import app.drawable.resource.DrawableRef;

/** A drawable resource shown with the given Resources. */
public class WrappedDrawable implements DrawableRef {
    public final Resources resources;
    public final DrawableRef wrapped;

    public WrappedDrawable(Resources resources, DrawableRef wrapped) {
        this.resources = resources;
        this.wrapped = wrapped;
    }
}

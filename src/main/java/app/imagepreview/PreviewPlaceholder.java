package app.imagepreview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/** What a wallpaper thumbnail shows until its picture has loaded: a flat dark grey. */
public final class PreviewPlaceholder extends ColorDrawable {

    public PreviewPlaceholder(Context context) {
        super(0xff2b2b2b);
    }
}

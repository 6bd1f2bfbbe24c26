package image;

import android.graphics.Bitmap;

/** A decoded bitmap handed to an ImageView (androidx.window.embedding.f_2 kind 9). */
public class BitmapHolder {
    public Bitmap bitmap;
}

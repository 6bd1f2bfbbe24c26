package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.request.RequestOptions;

/** A render source loaded through Glide: model is what Glide loads, fallback its error options. */
public class Renderer implements RenderSource {
    public Context context;
    public Object model;
    public RequestOptions fallback = new RequestOptions();
    public Bitmap bitmap;

    /** The loaded bitmap's size; 0 x 0 before it is loaded. */
    @Override
    public Point getSize() {
        return bitmap == null ? new Point() : new Point(bitmap.getWidth(), bitmap.getHeight());
    }
}

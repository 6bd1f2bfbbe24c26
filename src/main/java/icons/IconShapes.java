package icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import java.util.ArrayList;

import app.gif.ImageHelper;
import iconshape.ShapeItem;

/** The icon shapes (paths in a 100 x 100 box) and the drawing of a bitmap into one of them. */
public final class IconShapes {
    public static final ArrayList<Path> shapes = new ArrayList<>();

    private IconShapes() {
    }

    /** Builds the shape list once and lists it as the settings screen's shape items. */
    public static synchronized void loadShapes(Context context) {
        if (shapes.isEmpty()) {
            Path circle = new Path();
            circle.addCircle(50f, 50f, 50f, Path.Direction.CW);
            Path rounded = new Path();
            rounded.addRoundRect(new RectF(0f, 0f, 100f, 100f), 24f, 24f, Path.Direction.CW);
            Path square = new Path();
            square.addRect(new RectF(0f, 0f, 100f, 100f), Path.Direction.CW);
            Path teardrop = new Path();
            teardrop.addRoundRect(new RectF(0f, 0f, 100f, 100f),
                    new float[]{50f, 50f, 50f, 50f, 8f, 8f, 50f, 50f}, Path.Direction.CW);
            shapes.add(circle);
            shapes.add(rounded);
            shapes.add(square);
            shapes.add(teardrop);
        }
        if (IconShapeSettingActivity.shapeItems.isEmpty()) {
            String[] names = {"circle", "rounded", "square", "teardrop"};
            for (int i = 0; i < shapes.size(); i++) {
                IconShapeSettingActivity.shapeItems.add(new ShapeItem(names[i], new ShapeItem.Shape(shapes.get(i))));
            }
        }
    }

    /**
     * Draws src, scaled by the layer's scale and weight, into the shape of the given type (or
     * fallback when the type is unknown). isGp below zero leaves the bitmap's own margins; null when
     * there is nothing to draw.
     */
    public static Bitmap applyShape(int type, Bitmap src, Path fallback, IconLayer layer, int isGp, ImageHelper helper) {
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        int size = Math.max(src.getWidth(), src.getHeight());
        Path shape = type >= 0 && type < shapes.size() ? shapes.get(type) : fallback;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path scaled = new Path();
        Matrix toSize = new Matrix();
        toSize.setScale(size / 100f, size / 100f);
        shape.transform(toSize, scaled);
        canvas.clipPath(scaled);
        float zoom = 1f;
        if (layer != null && isGp >= 0 && layer.scale > 0f) {
            zoom = layer.weight / layer.scale;
        }
        canvas.translate(size / 2f, size / 2f);
        canvas.scale(zoom, zoom);
        canvas.drawBitmap(src, -src.getWidth() / 2f, -src.getHeight() / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

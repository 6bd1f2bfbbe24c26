package icons;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import app.gif.ImageHelper;

/**
 * Shapes icons: processedBitmaps remembers the bitmaps already shaped, ignoredPackages lists the
 * packages whose icons stay as they are, and defaultShape is used for unknown shape types.
 */
public final class IconMaker {
    public static final Map<Bitmap, Boolean> processedBitmaps = new WeakHashMap<>();
    public static final HashSet<String> ignoredPackages = new HashSet<>();
    public static final Path defaultShape = new Path();

    static {
        defaultShape.addCircle(50f, 50f, 50f, Path.Direction.CW);
    }

    /**
     * Finds the non-transparent content of icon and describes it as layers[0]: its scale (content
     * size against icon size) and its offset (fractions of the icon size).
     */
    public static void extractLayers(Bitmap icon, IconLayer[] layers) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        int[] pixels = new int[width * height];
        icon.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            layers[0] = new IconLayer(0f, 0f, 0f, ShapeType.PRIMARY, 0);
            return;
        }
        float scale = Math.max(right - left + 1, bottom - top + 1) / (float) Math.max(width, height);
        layers[0] = new IconLayer(scale, left / (float) width, top / (float) height, ShapeType.PRIMARY, 0);
    }

    /** The icon drawn whole into the shape of the given type. */
    public Bitmap createIcon(Bitmap icon, int shapeType, ImageHelper helper, int flags) {
        IconLayer whole = new IconLayer(1f, 0f, 0f, shapeType, 0);
        whole.weight = 1f;
        whole.flags = flags;
        Bitmap shaped = IconShapes.applyShape(shapeType, icon, defaultShape, whole, 0, helper);
        return shaped != null ? shaped : icon;
    }
}

package iconshape

import android.graphics.Bitmap
import android.graphics.Path

/** A named icon shape; shape.path is drawn in a 100 x 100 box. preview caches a rendered sample. */
class ShapeItem(val name: String, val shape: Shape) {
    var preview: Bitmap? = null

    class Shape(val path: Path)
}

/*
 * Builds named icon outlines as Android Path objects and wraps each one in a ShapeItem. loadShape
 * picks a builder by name: fixed SVG path data parsed by PathParser, rounded rectangles,
 * super-ellipses, regular polygons or stars. polygon and star only compute corner points and hand
 * them to outline, which joins them with straight lines or quadratic curves. No state is kept
 * between calls.
 */
package shapeutil

import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.PathParser
import iconshape.ShapeItem
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * The icon shapes by name, each a path in a 100 x 100 box. Unknown names give null.
 */
object ShapeLoader {

    @JvmStatic
    fun loadShape(name: String): ShapeItem? {
        val path = when (name) {
            "circle" -> Path().apply { addCircle(50f, 50f, 50f, Path.Direction.CW) }
            "squircle" -> superEllipse(4.0)
            "ios_roundsq" -> roundRect(22.5f)
            "round_rectangle" -> roundRect(12f)
            "teardrop" -> PathParser.createPathFromPathData(
                "M50,0 A50,50,0,0,1,100,50 L100,85 A15,15,0,0,1,85,100 L50,100 A50,50,0,0,1,0,50 A50,50,0,0,1,50,0 Z")
            "hexagon" -> polygon(6, 90.0, 50f)
            "hive" -> polygon(6, 0.0, 50f)
            "octagon" -> polygon(8, 22.5, 50f)
            "round_pentagon" -> polygon(5, -90.0, 50f, rounded = true)
            "amber" -> polygon(6, 90.0, 50f, rounded = true)
            "star" -> star(5, 50f, 24f)
            "stamp" -> star(16, 50f, 45f, rounded = true)
            "lemon" -> PathParser.createPathFromPathData(
                "M0,50 C0,20 20,0 50,0 L100,0 L100,50 C100,80 80,100 50,100 L0,100 Z")
            "heart" -> PathParser.createPathFromPathData(
                "M50,92 C20,72 0,55 0,30 C0,12 13,2 27,2 C38,2 46,9 50,17 C54,9 62,2 73,2 C87,2 100,12 100,30 C100,55 80,72 50,92 Z")
            else -> {
                // shape1 .. shape15: super-ellipses from round (exponent 2) to nearly square
                val n = name.removePrefix("shape").toIntOrNull()
                // Names such as "shape0", "shape16" or "shapeX" end here, and this return leaves
                // loadShape itself, before any path is built.
                if (!name.startsWith("shape") || n == null || n !in 1..15) return null
                // n = 1 gives exponent 2.0, which is a circle, and n = 15 gives 7.6.
                superEllipse(1.6 + n * 0.4)
            }
        } ?: return null
        return ShapeItem(name, ShapeItem.Shape(path))
    }

    private fun roundRect(r: Float) = Path().apply {
        addRoundRect(RectF(0f, 0f, 100f, 100f), r, r, Path.Direction.CW)
    }

    private fun superEllipse(exp: Double): Path {
        val p = Path()
        // The range 0..360 is inclusive, so it makes 361 points one degree apart, and the last
        // point repeats the first.
        for (i in 0..360) {
            val t = i * PI / 180
            val c = cos(t); val s = sin(t)
            // Raising |cos| to 2/exp and then putting its sign back mirrors the curve into every
            // quadrant. At exp 2 this is a circle of radius 50 around (50, 50); a larger exp
            // pushes the points toward the corners.
            val x = 50 + 50 * sign(c) * abs(c).pow(2 / exp)
            val y = 50 + 50 * sign(s) * abs(s).pow(2 / exp)
            if (i == 0) p.moveTo(x.toFloat(), y.toFloat()) else p.lineTo(x.toFloat(), y.toFloat())
        }
        p.close()
        return p
    }

    private fun corner(n: Int, start: Double, r: Float, i: Int): Pair<Float, Float> {
        // The angle is in degrees from start and is converted to radians. Because canvas y grows
        // downward, start -90 puts the first corner at the top, (50, 0).
        val a = (start + 360.0 * i / n) * PI / 180
        return Pair((50 + r * cos(a)).toFloat(), (50 + r * sin(a)).toFloat())
    }

    /** A regular polygon; rounded draws each corner as a curve through the edge midpoints. */
    private fun polygon(n: Int, start: Double, r: Float, rounded: Boolean = false): Path {
        val pts = (0 until n).map { corner(n, start, r, it) }
        return outline(pts, rounded)
    }

    private fun star(n: Int, outer: Float, inner: Float, rounded: Boolean = false): Path {
        // There are 2n points 180/n degrees apart, with even i on the outer radius and odd i on
        // the inner one. For "star" that is 10 points 36 degrees apart, with the first tip at the
        // top.
        val pts = (0 until n * 2).map { i ->
            val a = (-90.0 + 180.0 * i / n) * PI / 180
            val r = if (i % 2 == 0) outer else inner
            Pair((50 + r * cos(a)).toFloat(), (50 + r * sin(a)).toFloat())
        }
        return outline(pts, rounded)
    }

    private fun outline(pts: List<Pair<Float, Float>>, rounded: Boolean): Path {
        val p = Path()
        if (!rounded) {
            pts.forEachIndexed { i, (x, y) -> if (i == 0) p.moveTo(x, y) else p.lineTo(x, y) }
        } else {
            val mid = { i: Int ->
                val a = pts[i % pts.size]; val b = pts[(i + 1) % pts.size]
                Pair((a.first + b.first) / 2, (a.second + b.second) / 2)
            }
            // The path starts at the midpoint of the last edge, so the first quadTo, with pts[0]
            // as its control point, curves round corner 0. Each curve ends at the next edge
            // midpoint, which rounds every corner and keeps the edge midpoints on the outline.
            val m0 = mid(pts.size - 1)
            p.moveTo(m0.first, m0.second)
            for (i in pts.indices) {
                val m = mid(i)
                p.quadTo(pts[i].first, pts[i].second, m.first, m.second)
            }
        }
        p.close()
        return p
    }
}

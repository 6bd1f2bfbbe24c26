/*
 * Renders one icon of an IconConfig onto a single SIZE x SIZE ARGB bitmap, painting every layer in
 * order onto one canvas. IconPackManager.renderIcon builds a new IconRenderer for each render and
 * calls render once with the app's source drawable. render first stores the source's average
 * colour in sourceColor, which colorOf reads for colour entries marked as source, so every colour
 * lookup depends on that step coming first. Textures and decorations are fetched by name through
 * pack.loadDrawable. LogoModes turns the source into logo art before it is recoloured, placed and
 * given its effects.
 */
package iconpack

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.Shadow
import com.galnerel.edit.studio.bean.Stroke
import shapeutil.ShapeLoader
import java.io.File
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Draws one icon of an icon-studio config on a SIZE x SIZE bitmap, bottom to top: decorations
 * behind the mask, background shadow, background (fill, texture, inner shadow, gloss, stroke),
 * logo long shadow, blur, shadow and stroke, the logo (mode, colour, texture, inner shadow,
 * gloss), then the decorations on the icon.
 */
internal class IconRenderer(
    private val context: Context,
    private val pack: IconPackManager,
    private val cfg: IconConfig,
    private val shuffle: Boolean,
) {
    /**
     * Fractional config values are scaled by s into pixels; for example, an offset of 0.1 becomes
     * 19.2 px.
     */
    private val s = SIZE.toFloat()
    /**
     * Starts grey and is overwritten at the start of render; a null source leaves it grey.
     */
    private var sourceColor = Color.GRAY

    fun render(src: Drawable?): Bitmap {
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // A drawable is not safe to draw from two threads at once (renders overlap while a slider moves).
        val source = src?.let { synchronized(it) { it.toBitmap(SIZE, SIZE) } }
        // This must run before any colour paint is built, because colorOf substitutes sourceColor
        // for colours whose source is the icon.
        sourceColor = source?.let { averageColor(it) } ?: Color.GRAY
        val global = cfg.global
        // Decorations are picked once, so the list drawn beneath the icon and the list drawn on
        // top come from the same random choice.
        val decorations = pickDecorations(global)

        // Decorations whose target has bit 0x100 set are drawn first, under everything else; they
        // get no logo, so find-place positioning is skipped for them.
        decorations.filter { it.target and 0x100 != 0 }.forEach { drawDecoration(canvas, it, null) }

        val bg = cfg.background
        // The same transformed shape is reused by the shadow, fill, texture, inner shadow, gloss
        // and stroke steps, and later as the clip for the long shadow.
        val shape = shapePath()
        // The shadow is drawn before the fill so the fill covers the part of it under the shape.
        if (bg.shadow.enabled) drawShadow(canvas, shape, bg.shadow)
        bg.fill?.let { fill ->
            canvas.drawPath(shape, colorPaint(fill, RectF(0f, 0f, s, s)))
        }
        if (global.texture.enabled && global.texture.target and Global.TARGET_DROP_BACKGROUND != 0) {
            drawTexture(canvas, shape)
        }
        if (bg.innerShadow.enabled) drawInnerShadow(canvas, shape, bg.innerShadow)
        if (global.glossy.enabled && global.glossy.target and Global.TARGET_DROP_BACKGROUND != 0) drawGloss(canvas, shape)
        if (bg.stroke.enabled) drawStroke(canvas, shape, bg.stroke)

        // logoBitmap already returns a full SIZE canvas with the logo placed on it, so every later
        // logo step draws at 0,0.
        val logo = source?.let { logoBitmap(it) }
        if (logo != null) {
            val lg = cfg.logo
            // The long shadow, blur, shadow and stroke go under the logo, so they are painted
            // before the logo bitmap itself.
            if (lg.longShadow.enabled) drawLongShadow(canvas, logo, shape)
            if (lg.blur.enabled) drawBlur(canvas, logo)
            if (lg.shadow.enabled) drawShadow(canvas, logo, lg.shadow)
            if (lg.stroke.enabled) drawLogoStroke(canvas, logo, lg.stroke)
            canvas.drawBitmap(logo, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            // The logo's opaque pixels become a path; the following steps pass null as the shape
            // and this path as the clip, so they stay inside the logo.
            val logoPath = alphaClip(logo)
            if (global.texture.enabled && global.texture.target and Global.TARGET_LOGO != 0) drawTexture(canvas, null, logoPath)
            if (lg.innerShadow.enabled) drawInnerShadow(canvas, null, lg.innerShadow, logoPath)
            if (global.glossy.enabled && global.glossy.target and Global.TARGET_LOGO != 0) drawGloss(canvas, null, logoPath)
        }

        // The remaining decorations, those without bit 0x100 but with bit 1, go on top and get the
        // logo so find-place can avoid it; a decoration with neither bit is not drawn.
        decorations.filter { it.target and 0x100 == 0 && it.target and 1 != 0 }
            .forEach { drawDecoration(canvas, it, logo) }
        return out
    }

    // ---------------------------------------------------------------- shapes and colours

    /** The background shape, placed by the background's size, rotation and offset. */
    private fun shapePath(): Path {
        val bg = cfg.background
        // An unknown shape name falls back to the squircle shape.
        val path = Path(ShapeLoader.loadShape(bg.shape)?.shape?.path ?: ShapeLoader.loadShape("squircle")!!.shape.path)
        val m = Matrix()
        // Path coordinates are scaled by s / 100 * size, so a path spanning 0..100 ends up
        // spanning s * size pixels.
        m.setScale(s / 100f * bg.size, s / 100f * bg.size, 0f, 0f)
        val half = s * bg.size / 2
        // This centres the scaled shape: with size 0.8 the side is 153.6 px, half is 76.8, so the
        // shape moves by 96 - 76.8 = 19.2 px on both axes.
        m.postTranslate(s / 2 - half, s / 2 - half)
        // The rotation is about the canvas centre and comes before the offset, so the offset
        // direction is not rotated.
        m.postRotate(bg.rotation, s / 2, s / 2)
        m.postTranslate(bg.offset.dx * s, bg.offset.dy * s)
        path.transform(m)
        return path
    }

    private fun colorOf(info: ColorInfo, i: Int): Int {
        // A missing entry at index i falls back to the first hex code, and then to opaque white.
        val hex = info.hexCode.getOrNull(i) ?: info.hexCode.firstOrNull() ?: "#FFFFFFFF"
        // A colourSource entry equal to SOURCE at the same index takes the icon's average colour
        // and ignores the hex code.
        val fromSource = info.colorSource.getOrNull(i) == ColorInfo.SOURCE
        // An unparseable hex string yields white instead of throwing.
        val c = if (fromSource) sourceColor else runCatching { Color.parseColor(hex) }.getOrDefault(Color.WHITE)
        // opacity (0..255) scales the colour's existing alpha: a colour with alpha 128 and opacity
        // 127.5 gives 128 * 0.5 = 64.
        val a = (Color.alpha(c) * (info.opacity.coerceIn(0f, 255f) / 255f)).toInt()
        return Color.argb(a, Color.red(c), Color.green(c), Color.blue(c))
    }

    /** A paint for info over bounds: plain colour, linear gradient (type 1) or radial gradient (type 2). */
    fun colorPaint(info: ColorInfo, bounds: RectF): Paint {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        val c0 = colorOf(info, 0)
        when (info.type) {
            1 -> {
                val c1 = colorOf(info, 1)
                val sx = info.startPoints.getOrElse(0) { 0f }
                val sy = info.startPoints.getOrElse(1) { 0f }
                // Start points are fractions of the bounds that move the gradient's centre away
                // from the middle of the bounds.
                val cx = bounds.centerX() + sx * bounds.width()
                val cy = bounds.centerY() + sy * bounds.height()
                val rad = Math.toRadians(info.angle.toDouble())
                // The gradient axis has length width, is centred on that point and runs along
                // angle; with angle 0 on 192 px bounds and no start offset it goes from (0,96) to
                // (192,96).
                val r = bounds.width() / 2
                val dx = (cos(rad) * r).toFloat()
                val dy = (sin(rad) * r).toFloat()
                p.shader = LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, c0, c1, Shader.TileMode.CLAMP)
            }
            2 -> {
                val c1 = colorOf(info, 1)
                val cx = bounds.centerX() + info.offsetX * bounds.width()
                val cy = bounds.centerY() + info.offsetY * bounds.height()
                // The radius is a percentage of the width, with a 1 px minimum: radius 50 on 192
                // px gives 96 px.
                val r = max(1f, info.radius / 100f * bounds.width())
                p.shader = RadialGradient(cx, cy, r, c0, c1, Shader.TileMode.CLAMP)
            }
            else -> p.color = c0
        }
        return p
    }

    // ---------------------------------------------------------------- background effects

    private fun drawShadow(canvas: Canvas, shape: Path, shadow: Shadow) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = shadowColor(shadow)
        // The blur radius is a percentage of s (5 gives 9.6 px); a radius of 0 leaves a hard-edged
        // shadow.
        if (shadow.radius > 0) p.maskFilter = BlurMaskFilter(shadow.radius / 100f * s, BlurMaskFilter.Blur.NORMAL)
        // save/restore keeps the shadow's translation from affecting later layers.
        canvas.save()
        canvas.translate(shadow.offsetX * s, shadow.offsetY * s)
        canvas.drawPath(shape, p)
        canvas.restore()
    }

    private fun drawShadow(canvas: Canvas, logo: Bitmap, shadow: Shadow) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = shadowColor(shadow)
        if (shadow.radius > 0) p.maskFilter = BlurMaskFilter(shadow.radius / 100f * s, BlurMaskFilter.Blur.NORMAL)
        // extractAlpha turns the logo into a silhouette that is painted in the paint's colour, so
        // the shadow takes the logo's outline and not its colours.
        canvas.drawBitmap(logo.extractAlpha(), shadow.offsetX * s, shadow.offsetY * s, p)
    }

    private fun shadowColor(shadow: Shadow): Int {
        val c = colorOf(shadow.color, 0)
        // The shadow's opacity replaces the colour's alpha instead of scaling it as colorOf does.
        return Color.argb(shadow.opacity.coerceIn(0f, 255f).toInt(), Color.red(c), Color.green(c), Color.blue(c))
    }

    /** A shadow cast inside clip: the blurred outside of the shape, shifted by the offset. */
    private fun drawInnerShadow(canvas: Canvas, shape: Path?, shadow: Shadow, clip: Path? = shape) {
        val area = clip ?: return
        canvas.save()
        canvas.clipPath(area)
        val outside = Path().apply {
            // EVEN_ODD with a large rect plus the area fills everything outside the area; the rect
            // reaches from -s to 2s so an offset of up to s leaves no visible edge.
            fillType = Path.FillType.EVEN_ODD
            addRect(-s, -s, 2 * s, 2 * s, Path.Direction.CW)
            addPath(area)
        }
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = shadowColor(shadow)
        if (shadow.radius > 0) p.maskFilter = BlurMaskFilter(shadow.radius / 100f * s, BlurMaskFilter.Blur.NORMAL)
        // Only the outer region moves while the clip stays put, so a positive offsetX pushes the
        // outside into the area's left edge and the shadow shows there.
        canvas.translate(shadow.offsetX * s, shadow.offsetY * s)
        canvas.drawPath(outside, p)
        canvas.restore()
    }

    private fun drawStroke(canvas: Canvas, shape: Path, stroke: Stroke) {
        val p = colorPaint(stroke.fill, RectF(0f, 0f, s, s))
        p.style = Paint.Style.STROKE
        // Width is a fraction of s with a 1 px minimum; the stroke is centred on the path, so half
        // of it lies outside the shape.
        p.strokeWidth = max(1f, stroke.width * s)
        canvas.drawPath(shape, p)
    }

    private fun drawGloss(canvas: Canvas, shape: Path?, clip: Path? = shape) {
        val area = clip ?: return
        val g = cfg.global.glossy
        val a = g.opacity.coerceIn(0f, 255f).toInt()
        // The angle is shifted by -90 degrees so that angle 0 puts the highlight at the top: rad =
        // -π/2 gives cx 96, cy 0.
        val rad = Math.toRadians(g.angle.toDouble() - 90)
        // radius 0 gives a 96 px highlight radius; abs and the 1 px minimum keep the shader radius
        // positive when radius is at or below -1.
        val r = s / 2 * (1 + g.radius)
        val cx = s / 2 + (cos(rad) * s / 2).toFloat()
        val cy = s / 2 + (sin(rad) * s / 2).toFloat()
        canvas.save()
        canvas.clipPath(area)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.shader = RadialGradient(cx, cy, max(1f, abs(r)), Color.argb(a, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, s, s, p)
        canvas.restore()
    }

    private fun drawTexture(canvas: Canvas, shape: Path?, clip: Path? = shape) {
        val area = clip ?: return
        val t = cfg.global.texture
        // The texture is looked up first through pack.loadDrawable and then as a file under
        // icon_studio/texture; when neither is found, no texture is drawn.
        val bmp = pack.loadDrawable(context.resources, context.packageName, t.type, null)?.toBitmap()
            ?: File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/texture/${t.type}").takeIf { it.isFile }
                ?.let { BitmapFactory.decodeFile(it.absolutePath) } ?: return
        val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val shader = BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        val m = Matrix()
        // Tiles repeat across the area; scale 0.5 gives a factor of 1.0, so one tile spans 192 px,
        // and the factor never drops below 0.1.
        val scale = max(0.1f, t.scale + 0.5f)
        m.setScale(scale * s / bmp.width, scale * s / bmp.height)
        // A random rotation comes from the config title's hash, so the same config gets the same
        // angle on every render; clearing the sign bit keeps the result within 0..359.
        val rotation = if (t.randomRotation) (cfg.title.hashCode() and 0x7fffffff) % 360f else t.rotation
        m.postRotate(rotation, s / 2, s / 2)
        shader.setLocalMatrix(m)
        p.shader = shader
        p.alpha = t.fill.opacity.coerceIn(0f, 255f).toInt()
        if (t.fillColor) {
            // SRC_IN tints the texture while keeping its alpha; the tint is forced opaque because
            // the paint alpha already carries the opacity.
            p.colorFilter = android.graphics.PorterDuffColorFilter(colorOf(t.fill, 0) or 0xFF000000.toInt(), PorterDuff.Mode.SRC_IN)
        }
        canvas.save()
        canvas.clipPath(area)
        canvas.drawRect(0f, 0f, s, s, p)
        canvas.restore()
    }

    // ---------------------------------------------------------------- logo

    /** The logo taken from the source by mode, recoloured by colors[0], placed by size, rotation, offset. */
    private fun logoBitmap(source: Bitmap): Bitmap {
        val lg = cfg.logo
        // LogoModes picks how the logo art is taken from the source; only the first entry of
        // colors recolours it.
        val art = LogoModes.apply(source, lg.mode)
        val colored = lg.colors.firstOrNull()?.let { info ->
            val b = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            c.drawBitmap(art, null, Rect(0, 0, SIZE, SIZE), null)
            val p = colorPaint(info, RectF(0f, 0f, s, s))
            // Mode 2 (greyscale art) uses MULTIPLY so the grey shading survives the tint; other
            // modes fill the art's alpha with a flat colour or gradient.
            p.xfermode = PorterDuffXfermode(if (lg.mode == 2) PorterDuff.Mode.MULTIPLY else PorterDuff.Mode.SRC_IN)
            c.drawRect(0f, 0f, s, s, p)
            if (lg.mode == 2) {
                // multiply fills the transparent pixels too; keep only the logo's own
                val keep = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
                c.drawBitmap(art, null, Rect(0, 0, SIZE, SIZE), keep)
            }
            b
        } ?: art
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val c = Canvas(out)
        // The art is fitted into a square of side s * size centred on the canvas (size 0.5 gives a
        // 96 px box); it is shifted by the offset and rotated about its own centre.
        val side = s * lg.size
        c.save()
        c.translate(lg.offset.dx * s, lg.offset.dy * s)
        c.rotate(lg.rotation, s / 2, s / 2)
        c.drawBitmap(colored, null, RectF(s / 2 - side / 2, s / 2 - side / 2, s / 2 + side / 2, s / 2 + side / 2),
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        c.restore()
        return out
    }

    private fun drawLongShadow(canvas: Canvas, logo: Bitmap, shape: Path) {
        val ls = cfg.logo.longShadow
        val alpha = logo.extractAlpha()
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        val c = colorOf(ls.color, 0)
        p.color = Color.argb(ls.opacity.coerceIn(0f, 255f).toInt(), Color.red(c), Color.green(c), Color.blue(c))
        val rad = Math.toRadians(ls.angle.toDouble())
        // Length is a fraction of s, clamped to 0..SIZE stamps: length 0.25 gives 48 one-pixel
        // steps.
        val steps = (ls.length * s).toInt().coerceIn(0, SIZE)
        canvas.save()
        canvas.clipPath(shape)
        // The stamps are merged into one ALPHA_8 layer and coloured in a single draw, so
        // overlapping copies do not build up opacity.
        val layer = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ALPHA_8)
        val lc = Canvas(layer)
        // Each stamp shifts the silhouette i pixels along the angle, which makes a solid trail
        // clipped to the background shape.
        for (i in 1..steps) {
            lc.drawBitmap(alpha, (cos(rad) * i).toFloat(), (sin(rad) * i).toFloat(), null)
        }
        canvas.drawBitmap(layer, 0f, 0f, p)
        canvas.restore()
    }

    private fun drawBlur(canvas: Canvas, logo: Bitmap) {
        val b = cfg.logo.blur
        val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The blur radius is fixed at 6% of s (11.52 px), and its colour is the logo's average
        // colour.
        p.maskFilter = BlurMaskFilter(s * 0.06f, BlurMaskFilter.Blur.NORMAL)
        p.color = averageColor(logo)
        val side = s * b.size
        canvas.save()
        // Blur offsets are percentages of s: offsetX 10 moves it 19.2 px.
        canvas.translate(b.offsetX / 100f * s, b.offsetY / 100f * s)
        canvas.rotate(b.angle, s / 2, s / 2)
        canvas.drawBitmap(logo.extractAlpha(), null, RectF(s / 2 - side / 2, s / 2 - side / 2, s / 2 + side / 2, s / 2 + side / 2), p)
        canvas.restore()
    }

    private fun drawLogoStroke(canvas: Canvas, logo: Bitmap, stroke: Stroke) {
        val alpha = logo.extractAlpha()
        // A width of 0.02 gives 3.84 px, and never less than 1 px.
        val w = max(1f, stroke.width * s)
        val mask = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ALPHA_8)
        val mc = Canvas(mask)
        val steps = 16
        // Sixteen copies of the silhouette offset around a circle of radius w form a thickened
        // mask; the logo drawn over it later leaves only the outer ring showing.
        for (i in 0 until steps) {
            val a = 2 * Math.PI * i / steps
            mc.drawBitmap(alpha, (cos(a) * w).toFloat(), (sin(a) * w).toFloat(), null)
        }
        val layer = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val lc = Canvas(layer)
        lc.drawBitmap(mask, 0f, 0f, Paint())
        val p = colorPaint(stroke.fill, RectF(0f, 0f, s, s))
        // SRC_IN paints the stroke's colour or gradient only where the mask is set.
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        lc.drawRect(0f, 0f, s, s, p)
        canvas.drawBitmap(layer, 0f, 0f, null)
    }

    /** The outline of the logo's opaque pixels as a path (for clipping). */
    private fun alphaClip(logo: Bitmap): Path {
        val step = 2
        val path = Path()
        for (y in 0 until SIZE step step) {
            var x = 0
            while (x < SIZE) {
                if (Color.alpha(logo.getPixel(x, y)) > 127) {
                    val start = x
                    while (x < SIZE && Color.alpha(logo.getPixel(x, y)) > 127) x += step
                    path.addRect(start.toFloat(), y.toFloat(), x.toFloat(), (y + step).toFloat(), Path.Direction.CW)
                } else {
                    x += step
                }
            }
        }
        return path
    }

    // ---------------------------------------------------------------- decorations

    private fun pickDecorations(global: Global): List<Decoration> {
        val enabled = global.decorations.filter { it.enabled }
        // Without shuffling, every enabled decoration is drawn.
        if (!global.shuffle_decoration) return enabled
        val pool = enabled.filter { it.configure.shuffle }
        // When no enabled decoration is marked for shuffling, all of them are drawn.
        if (pool.isEmpty()) return enabled
        // The preview always shows the first one; a shuffled render picks one per app.
        val pick = if (shuffle) pool[(Math.random() * pool.size).toInt().coerceAtMost(pool.size - 1)] else pool[0]
        // The result keeps the non-shuffled decorations plus exactly one shuffled one, which is
        // drawn last.
        return enabled.filter { !it.configure.shuffle } + pick
    }

    private fun drawDecoration(canvas: Canvas, d: Decoration, logo: Bitmap?) {
        // A decoration whose image cannot be found is skipped.
        val bmp = pack.loadDrawable(context.resources, context.packageName, d.name, null)?.toBitmap() ?: return
        // The side is a third of s times scale, with scale floored at 0.1: scale 1 gives 64 px.
        val side = s / 3 * max(0.1f, d.scale)
        var cx = s / 2 + d.offset.dx * s
        var cy = s / 2 + d.offset.dy * s
        if (d.displaymode == Global.DISPLAY_MODE_FIND_PLACE && logo != null) {
            // the corner quarter the logo covers least
            val corners = listOf(0.25f to 0.25f, 0.75f to 0.25f, 0.25f to 0.75f, 0.75f to 0.75f)
            // Each candidate is scored over a square of half-side SIZE/4 around a quarter point;
            // minBy keeps the first corner on ties, and this mode ignores the offset.
            val best = corners.minBy { (fx, fy) -> coverage(logo, (fx * SIZE).toInt(), (fy * SIZE).toInt(), SIZE / 4) }
            cx = best.first * s
            cy = best.second * s
        }
        val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Opacity and the optional opaque SRC_IN tint work as they do for textures.
        p.alpha = d.opacity.coerceIn(0f, 255f).toInt()
        if (d.fillColor) {
            p.colorFilter = android.graphics.PorterDuffColorFilter(colorOf(d.fill, 0) or 0xFF000000.toInt(), PorterDuff.Mode.SRC_IN)
        }
        canvas.save()
        canvas.rotate(d.rotation, cx, cy)
        canvas.drawBitmap(bmp, null, RectF(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2), p)
        canvas.restore()
    }

    /**
     * Counts the non-transparent logo pixels on a 4 px grid inside the square; with r = 48 that is
     * at most 24 x 24 = 576 samples.
     */
    private fun coverage(logo: Bitmap, cx: Int, cy: Int, r: Int): Int {
        var n = 0
        var y = max(0, cy - r)
        while (y < min(SIZE, cy + r)) {
            var x = max(0, cx - r)
            while (x < min(SIZE, cx + r)) {
                if (Color.alpha(logo.getPixel(x, y)) > 0) n++
                x += 4
            }
            y += 4
        }
        return n
    }

    companion object {
        /**
         * Every canvas, bitmap and pixel scale in this file derives from SIZE.
         */
        const val SIZE = 192

        /** The mean colour of the opaque pixels (grey when there are none). */
        fun averageColor(b: Bitmap): Int {
            var r = 0L; var g = 0L; var bl = 0L; var n = 0L
            // The sampling step aims at about 32 samples per side (192 px gives a step of 6) and
            // is at least 1 for small bitmaps.
            val step = max(1, min(b.width, b.height) / 32)
            var y = 0
            while (y < b.height) {
                var x = 0
                while (x < b.width) {
                    val c = b.getPixel(x, y)
                    // Only pixels with alpha above 127 count toward the mean.
                    if (Color.alpha(c) > 127) {
                        r += Color.red(c); g += Color.green(c); bl += Color.blue(c); n++
                    }
                    x += step
                }
                y += step
            }
            if (n == 0L) return Color.GRAY
            return Color.rgb((r / n).toInt(), (g / n).toInt(), (bl / n).toInt())
        }
    }
}

/** The logo modes: how the logo is taken from the source icon (see bean.Logo). */
internal object LogoModes {
    /**
     * Mode 3 runs edge detection on the raw source; mode 5 crops before removing the plate; any
     * other value, including 6, only crops.
     */
    fun apply(src: Bitmap, mode: Int): Bitmap = when (mode) {
        0 -> edges(foreground(src))
        1 -> foreground(src)
        2 -> grey(foreground(src))
        3 -> sobel(src, onWhite = true)
        4 -> sobel(foreground(src), onWhite = false)
        5 -> foreground(crop(src))
        else -> crop(src)
    }

    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    private fun bitmap(px: IntArray, w: Int, h: Int) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { it.setPixels(px, 0, w, 0, 0, w, h) }

    /**
     * The sum of absolute RGB differences ranges from 0 to 765; alpha is ignored.
     */
    private fun distance(a: Int, b: Int): Int =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))

    /** Drops the pixels that match the icon's plate (its corner colour). */
    fun foreground(src: Bitmap): Bitmap {
        val w = src.width; val h = src.height
        val px = pixels(src)
        // The sample sits one eighth in from the top-left corner (row 24, column 24 at 192 px);
        // when it is not mostly opaque (alpha 200 or less), the source is returned unchanged.
        val corner = px[w * (h / 8) + w / 8].takeIf { Color.alpha(it) > 200 } ?: return src
        // the plate is the colour found near a corner, inside the icon's rounded mask
        val plate = intArrayOf(px[w * (h / 8) + w / 8], px[w * (h / 8) + w - 1 - w / 8],
            px[w * (h - 1 - h / 8) + w / 8], px[w * (h - 1 - h / 8) + w - 1 - w / 8])
        // The four samples near the corners must all lie within 60 of the first one, or there is
        // no uniform plate and nothing is removed.
        if (plate.any { distance(it, corner) > 60 }) return src
        // Every pixel within 48 of the plate colour is cleared, including any inside the logo.
        for (i in px.indices) if (distance(px[i], corner) < 48) px[i] = Color.TRANSPARENT
        return bitmap(px, w, h)
    }

    private fun edges(src: Bitmap): Bitmap {
        val w = src.width; val h = src.height
        val px = pixels(src)
        val out = IntArray(px.size)
        for (y in 1 until h - 1) for (x in 1 until w - 1) {
            val i = y * w + x
            // Opaque pixels with a transparent 4-neighbour become white outline pixels; the
            // outermost rows and columns stay transparent.
            if (Color.alpha(px[i]) > 127 && (Color.alpha(px[i - 1]) <= 127 || Color.alpha(px[i + 1]) <= 127 ||
                    Color.alpha(px[i - w]) <= 127 || Color.alpha(px[i + w]) <= 127)) out[i] = Color.WHITE
        }
        return bitmap(out, w, h)
    }

    private fun grey(src: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        // Saturation 0 turns the image grey and keeps its alpha.
        val p = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        Canvas(out).drawBitmap(src, 0f, 0f, p)
        return out
    }

    private fun sobel(src: Bitmap, onWhite: Boolean): Bitmap {
        val w = src.width; val h = src.height
        val px = pixels(src)
        val lum = IntArray(px.size) { i ->
            val c = px[i]
            // Transparent pixels count as white (255); the others use 0.299/0.587/0.114 luminance
            // weights.
            if (Color.alpha(c) < 128) 255 else (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        val out = IntArray(px.size) { if (onWhite) Color.WHITE else Color.TRANSPARENT }
        for (y in 1 until h - 1) for (x in 1 until w - 1) {
            val i = y * w + x
            val gx = lum[i - w + 1] + 2 * lum[i + 1] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - 1] - lum[i + w - 1]
            val gy = lum[i + w - 1] + 2 * lum[i + w] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - w] - lum[i - w + 1]
            // Sobel gradients with a magnitude above 96 mark an edge: black on white when onWhite
            // is set, white on transparent otherwise.
            if (sqrt((gx * gx + gy * gy).toDouble()) > 96) out[i] = if (onWhite) Color.BLACK else Color.WHITE
        }
        return bitmap(out, w, h)
    }

    /** Crops the source to the bounds of its foreground, so the logo fills its box. */
    private fun crop(src: Bitmap): Bitmap {
        val fg = foreground(src)
        val w = fg.width; val h = fg.height
        val px = pixels(fg)
        var l = w; var t = h; var r = -1; var b = -1
        // The bounding box covers foreground pixels with alpha above 16.
        for (y in 0 until h) for (x in 0 until w) if (Color.alpha(px[y * w + x]) > 16) {
            l = min(l, x); t = min(t, y); r = max(r, x); b = max(b, y)
        }
        // When no foreground pixel is found, the source is returned as is.
        if (r < l || b < t) return src
        // The crop is a square of the larger extent, centred on the box: l=40, r=150, t=60, b=130
        // gives side 111 and centre (95,95), so the square spans 40..151.
        val side = max(r - l, b - t) + 1
        val cx = (l + r) / 2; val cy = (t + b) / 2
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The square is cut from the original source, not the plate-free bitmap, and stretched to
        // the full size.
        Canvas(out).drawBitmap(src, Rect(cx - side / 2, cy - side / 2, cx - side / 2 + side, cy - side / 2 + side),
            Rect(0, 0, w, h), Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }
}

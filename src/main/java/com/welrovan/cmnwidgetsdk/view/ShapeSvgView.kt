/*
 * Shows an SVG file as a bitmap. loadSvgFromFile parses it with AndroidSVG into svg, and renderSvg
 * rasterizes it at the view's current size into cachedBitmap, which onDraw then draws through
 * paint. If the view has no size yet when the file loads, nothing is rendered until onSizeChanged
 * calls renderSvg again. A tint is applied while rendering, first as document CSS and otherwise as
 * a color filter on paint. Detaching from the window drops svg and the bitmap, so the view stays
 * blank until a file is loaded again.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.File
import java.io.FileInputStream

import kotlin.math.max
import kotlin.math.min

class ShapeSvgView : AppCompatImageView {
    /**
     * Parsed document, kept after rendering so onSizeChanged can render it again; set to null when
     * parsing or rendering fails and on detach.
     */
    private var svg: SVG? = null
    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Last rendered bitmap, sized to the view at render time; while it is non-null, onDraw draws
     * it instead of the ImageView drawable.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * Color.TRANSPARENT (0) means no tint. A new value only takes effect on the next renderSvg
     * call, which comes from a later load or size change.
     */
    var tintColor: Int = Color.TRANSPARENT

    // 绘制缓存位图时使用FIT_CENTER，以确保SVG形状能完整显示
    private val drawScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * Layout-inflation constructor that uses no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        paint.isAntiAlias = true
        // Filtering smooths the bitmap when onDraw scales it into a rectangle of a different size.
        paint.isFilterBitmap = true
    }

    /**
     * Errors while opening the file are logged and leave the current svg and bitmap as they were;
     * parse errors are handled in loadSvgFromStream.
     */
    fun loadSvgFromFile(svgFile: File) {
        try {
            FileInputStream(svgFile).use { inputStream ->
                loadSvgFromStream(inputStream)
                svgFile.absolutePath
            }
        } catch (e: kotlin.Exception) {
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromFile failed: " + e.message)
        }
    }

    /**
     * On any exception svg becomes null, so onSizeChanged will not retry, while cachedBitmap keeps
     * whatever was drawn before.
     */
    private fun loadSvgFromStream(inputStream: FileInputStream) {
        try {
            svg = SVG.getFromInputStream(inputStream)
            renderSvg()
        } catch (e: SVGParseException) {
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromStream failed: " + e.message)
            svg = null
        } catch (e: kotlin.Exception) { // Catch general Exception as well
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromStream failed: " + e.message)
            svg = null
        }
    }

    /**
     * Rasterizes svg into a new bitmap the exact size of the view and shows it. The renderer can
     * throw: loadSvgFromStream catches every exception, but onSizeChanged catches only
     * IllegalArgumentException.
     */
    private fun renderSvg() {
        // Ensure svg is not null and width/height are positive
        if (svg == null || width <= 0 || height <= 0) {
            // An unmeasured view has size 0; svg is kept so onSizeChanged can render it once a
            // size is known.
            return
        }
        // Because the bitmap matches the view's size, onDraw draws it 1:1 until the size changes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 设置SVG渲染尺寸
        val svgWidth = width.toFloat()
        val svgHeight = height.toFloat()

        // 确保SVG文档尺寸设置正确
        // An SVG without a root element throws IllegalArgumentException("SVG document is empty").
        // 重要：只设置SVG的显示尺寸，不改变其内容
        svg!!.setDocumentWidth(svgWidth)
        svg!!.setDocumentHeight(svgHeight)

        // Apply tint if set
        paint.colorFilter = null
        // Only exactly 0 counts as untinted; any other value, even one with alpha 0, takes the CSS
        // path.
        if (tintColor != Color.TRANSPARENT) {
            // Try to apply CSS styles for color tinting
            try {
                val color = tintColor
                // Example: tintColor 0xFFFF0000 gives alpha 255, red 255, green 0 and blue 0, so
                // the CSS sets fill and stroke to rgba(255, 0, 0, 1.0).
                val alpha = Color.alpha(color)
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)

                // Create CSS styles
                val css = """
                            * {
                                fill: rgba($red, $green, $blue, ${alpha / 255.0}) !important;
                                stroke: rgba($red, $green, $blue, ${alpha / 255.0}) !important;
                            }
                        """.trimIndent()

                // Compatible with different versions of the SVG implementation
                try {
                    // Use reflection to get the correct method
                    val setDocumentCSSMethod =
                        SVG::class.java.getMethod("setDocumentCSS", String::class.java)
                    // The method is looked up by name at runtime. If it is missing, the code tries
                    // the public field documentCSS, and after that a color filter on the draw paint.
                    setDocumentCSSMethod.invoke(svg, css)
                } catch (e: NoSuchMethodException) {
                    // If reflection fails, try accessing the field directly
                    try {
                        val field = SVG::class.java.getField("documentCSS")
                        // Sets the same CSS through the field; paint keeps the null filter set
                        // above, just as on the method path.
                        field[svg] = css
                    } catch (err: NoSuchFieldException) {
                        // Fall back to drawing with a color filter
                        Log.e(
                            "ShapeSvgView",
                            "documentCSS not available, using color filter instead"
                        )
                        // onDraw applies this filter when it draws the cached bitmap.
                        paint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                    }
                }
            } catch (e: kotlin.Exception) {
                // If CSS method fails, use color filter as fallback
                Log.e("ShapeSvgView", "Failed to set SVG color via CSS: " + e.message)
                // Any other failure, such as an exception thrown by the invoked method, tints the
                // whole bitmap instead: SRC_IN keeps the shape's coverage and paints it in
                // tintColor.
                paint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }
        } else {
            // This clears the ImageView's own filter; paint's filter was already reset above.
            clearColorFilter()
        }

        // Rendering comes after the CSS is set so that the tint styles apply to this pass.
        svg!!.renderToCanvas(canvas)
        cachedBitmap = bitmap
        // setImageBitmap also invalidates the view; the drawable it sets is drawn only by
        // super.onDraw, which runs only while cachedBitmap is null.
        setImageBitmap(bitmap)
    }

    /**
     * After detach svg is null, so a later onSizeChanged does not render; loadSvgFromFile must be
     * called again to show the shape.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svg = null
        cachedBitmap?.recycle()
        cachedBitmap = null
        setImageDrawable(null)
        clearColorFilter()
    }

    /**
     * Draws cachedBitmap into drawDest as chosen by drawScaleType and skips super.onDraw and
     * therefore the ImageView drawable; paint carries any fallback tint filter.
     */
    override fun onDraw(canvas: Canvas) {
        if (cachedBitmap != null) {
            // 按ScaleType绘制缓存的Bitmap
            val src = Rect(0, 0, cachedBitmap!!.width, cachedBitmap!!.height)
            val drawDest = Rect()
            val srcWidth = src.width().toFloat()
            val srcHeight = src.height().toFloat()
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()

            // 根据ScaleType计算绘制区域
            if (srcWidth <= 0 || srcHeight <= 0) {
                // Kotlin's indexed assignment here calls Rect.set(left, top, right, bottom), which
                // covers the whole view; every branch below uses the same form.
                drawDest[0, 0, width] = height
            } else {
                // drawScaleType is always FIT_CENTER, so only that branch runs; the other branches
                // follow the ImageView scale rules.
                when (drawScaleType) {
                    ImageView.ScaleType.CENTER -> {
                        val left = (viewWidth - srcWidth) / 2f
                        val top = (viewHeight - srcHeight) / 2f
                        drawDest[left.toInt(), top.toInt(), (left + srcWidth).toInt()] =
                            (top + srcHeight).toInt()
                    }

                    ImageView.ScaleType.CENTER_CROP -> {
                        val scale =
                            max(viewWidth / srcWidth, viewHeight / srcHeight)
                        val scaledWidth = srcWidth * scale
                        val scaledHeight = srcHeight * scale
                        val left = (viewWidth - scaledWidth) / 2f
                        val top = (viewHeight - scaledHeight) / 2f
                        drawDest[left.toInt(), top.toInt(), (left + scaledWidth).toInt()] =
                            (top + scaledHeight).toInt()
                    }

                    ImageView.ScaleType.CENTER_INSIDE -> {
                        val scale =
                            min(viewWidth / srcWidth, viewHeight / srcHeight)
                        val scaledWidth = srcWidth * scale
                        val scaledHeight = srcHeight * scale
                        val left = (viewWidth - scaledWidth) / 2f
                        val top = (viewHeight - scaledHeight) / 2f
                        drawDest[left.toInt(), top.toInt(), (left + scaledWidth).toInt()] =
                            (top + scaledHeight).toInt()
                    }

                    // Example: a 200x100 cachedBitmap in a 100x100 view gives scale min(0.5, 1.0)
                    // = 0.5, a 100x50 size, left 0 and top 25, so drawDest is (0, 25, 100, 75); at
                    // an unchanged size the scale is 1 and drawDest fills the view.
                    ImageView.ScaleType.FIT_CENTER -> {
                        val scale =
                            min(viewWidth / srcWidth, viewHeight / srcHeight)
                        val scaledWidth = srcWidth * scale
                        val scaledHeight = srcHeight * scale
                        val left = (viewWidth - scaledWidth) / 2f
                        val top = (viewHeight - scaledHeight) / 2f
                        drawDest[left.toInt(), top.toInt(), (left + scaledWidth).toInt()] =
                            (top + scaledHeight).toInt()
                    }

                    ImageView.ScaleType.FIT_START -> {
                        val scale =
                            min(viewWidth / srcWidth, viewHeight / srcHeight)
                        // Anchors the scaled bitmap at the top-left corner.
                        drawDest[0, 0, (srcWidth * scale).toInt()] = (srcHeight * scale).toInt()
                    }

                    ImageView.ScaleType.FIT_END -> {
                        val scale =
                            min(viewWidth / srcWidth, viewHeight / srcHeight)
                        val scaledWidth = srcWidth * scale
                        val scaledHeight = srcHeight * scale
                        // Anchors the scaled bitmap at the bottom-right corner.
                        val left = viewWidth - scaledWidth
                        val top = viewHeight - scaledHeight
                        drawDest[left.toInt(), top.toInt(), (left + scaledWidth).toInt()] =
                            (top + scaledHeight).toInt()
                    }

                    ImageView.ScaleType.FIT_XY -> {
                        drawDest[0, 0, width] = height
                    }

                    else -> {
                        drawDest[0, 0, width] = height
                    }
                }
            }
            canvas.drawBitmap(cachedBitmap!!, src, drawDest, paint)
        } else {
            // 如果没有缓存位图，调用父类方法
            super.onDraw(canvas)
        }
    }

    /**
     * Renders again at the new size. An empty SVG throws IllegalArgumentException and is dropped
     * here so later size changes don't retry it; other exceptions are not caught here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (svg != null) {
            try {
                renderSvg()
            } catch (e: IllegalArgumentException) {
                Log.e("ShapeSvgView", "onSizeChanged render failed: " + e.message)
                svg = null
            }
        }
    }
}

package app.customize

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The light of LightController's page: a spot of radius px, drawn at angle degrees around the
 * centre with the given opacity (0..1).
 */
class LightView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var radius = 0f
    private var angle = 0f
    private var opacity = 1f

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun setAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    fun setOpacity(opacity: Float) {
        this.opacity = opacity
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rad = Math.toRadians(angle.toDouble())
        val cx = width / 2f + (Math.cos(rad) * width / 4).toFloat()
        val cy = height / 2f + (Math.sin(rad) * height / 4).toFloat()
        paint.alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawCircle(cx, cy, radius, paint)
    }
}

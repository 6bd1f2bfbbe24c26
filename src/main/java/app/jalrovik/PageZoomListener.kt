/*
 * Lets a pinch gesture zoom the editor's preview layout. onScaleBegin records the current scale
 * and finger span, and each onScale sets the scale from that start value plus the total span
 * change, then shows it as a percentage.
 */
package app.jalrovik

import android.view.ScaleGestureDetector
import common.CommonUtils
import com.galnerel.edit.studio.MainActivity
import kotlin.math.roundToInt

internal class PageZoomListener(private val activity: MainActivity) : ScaleGestureDetector.OnScaleGestureListener {
    private var scale = 1f
    private var lastSpan = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Span change since the gesture began, rounded to 1% steps
        val step = ((detector.currentSpan - lastSpan) / 2 * 0.01f * 100).roundToInt() * 0.01f
        // Don't let the object get too small or too large.
        var s = CommonUtils.atLeast(scale + step, 0.5f)
        // Example: a start scale of 1.0 and a span grown by 300 px give a step of 1.5, so 2.5 is
        // cut to 2 and the text reads 200%.
        if (s > 2f) {
            s = 2f
        }

        activity.binding.run {
            previewLayout.scaleX = s
            previewLayout.scaleY = s
            scaleText.text = "${(s * 100).roundToInt()}%"
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scale = activity.binding.previewLayout.scaleX
        lastSpan = detector.currentSpan
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}

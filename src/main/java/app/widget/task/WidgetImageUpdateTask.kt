package app.widget.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.widget.ImageView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import kotlin.math.max

/**
 * Puts the image picked for the widget layer [name] in place of its [bitmap]: decoded from [uri],
 * scaled to cover the old image's size and cropped to it round the centre, then shown in
 * [imageView] on the main thread. An image that can't be read changes nothing.
 */
class WidgetImageUpdateTask(
    private val widget: ComposeWidgetView,
    private val uri: Uri,
    private val bitmap: Bitmap,
    private val name: String,
    private val imageView: ImageView,
    private val kind: Int
) : Runnable {

    override fun run() {
        val picked = try {
            widget.context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return
        val scale = max(bitmap.width / picked.width.toFloat(), bitmap.height / picked.height.toFloat())
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((bitmap.width - picked.width * scale) / 2f, (bitmap.height - picked.height * scale) / 2f)
        }
        val updated = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(updated).drawBitmap(picked, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        imageView.post { imageView.setImageBitmap(updated) }
    }
}

/*
 * Receives the result of an image pick and, when a uri arrives, hands the widget, the picked uri,
 * the bitmap, its name and the target view to a WidgetImageUpdateTask run through ExecutorHolder.
 */
package app.widget.pick

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.support.ExecutorHolder
import app.widget.task.WidgetImageUpdateTask
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.midelor.imageselect.ImagePickListener

class ImagePickCallback(
    private val widget: ComposeWidgetView,
    private val imageView: ImageView,
    private val bitmap: Bitmap,
    private val name: String
) : ImagePickListener {

    override fun onImagePicked(uri: Uri?) {
        // A cancelled pick delivers no uri.
        if (uri == null) return
        ExecutorHolder.execute(WidgetImageUpdateTask(widget, uri, bitmap, name, imageView, 1))
    }
}

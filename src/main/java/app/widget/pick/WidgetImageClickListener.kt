/*
 * Starts an image pick when a widget image is tapped, passing an ImagePickCallback that carries
 * the widget, view, bitmap and name so the picked image can be applied afterwards.
 */
package app.widget.pick

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.midelor.imageselect.ActivityImagePickObservable
import com.liveeffectlib.edit.EditActivity

class WidgetImageClickListener(
    private val widget: ComposeWidgetView,
    private val imageView: ImageView,
    private val bitmap: Bitmap,
    private val name: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = widget.context
        // The widget's context must be an EditActivity; any other context makes these casts throw
        // ClassCastException.
        val observable = context as ActivityImagePickObservable
        (observable as EditActivity).pickImage(ImagePickCallback(widget, imageView, bitmap, name))
    }
}

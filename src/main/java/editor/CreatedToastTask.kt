package editor

import android.content.Context
import android.widget.Toast

/** Tells the user the icon pack title was created. */
class CreatedToastTask(private val context: Context, private val title: String) : Runnable {
    override fun run() {
        Toast.makeText(context, "已创建 $title", Toast.LENGTH_SHORT).show()
    }
}

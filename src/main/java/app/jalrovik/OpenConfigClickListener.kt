package app.jalrovik

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig

/** A row of the config list: opens the editor on that config (extra "config" = its title). */
class OpenConfigClickListener(private val holder: RecyclerView.ViewHolder, private val config: IconConfig) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val context = holder.itemView.context
        context.startActivity(Intent(context, MainActivity::class.java).putExtra("config", config.title))
    }
}

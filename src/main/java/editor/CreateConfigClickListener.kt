package editor

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.jalrovik.CopyPackCoroutine
import app.jalrovik.ReplacePackCoroutine
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The pack-name dialog's OK: saves the edited config as the pack named in titleField under
 * configDir (replacing a pack of that name), with every listed app's icon rendered into it.
 */
class CreateConfigClickListener(
    private val configName: Ref.ObjectRef<String>,
    private val titleField: EditText,
    private val activity: MainActivity,
    private val configDir: String,
    private val context: Context,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val name = titleField.text.toString().trim()
        if (name.isEmpty()) return
        configName.element = name
        val dir = File(configDir, name)
        val target = File(context.cacheDir, "icon_studio_export")
        activity.lifecycleScope.launch(Dispatchers.IO) {
            target.deleteRecursively()
            target.mkdirs()
            renderIcons(target)
            if (dir.exists()) {
                ReplacePackCoroutine(dir, activity, activity, configName, target).replacePack()
            } else {
                CopyPackCoroutine(dir, activity, activity, configName, target).copyPack()
            }
        }
    }

    /** One PNG per listed app, named as the pack's appfilter names it (else package_class). */
    private fun renderIcons(target: File) {
        val config = activity.editedConfigState.value ?: return
        val manager = activity.iconPackManager.value
        for (item in activity.iconConfigState.value) {
            val app = item as? AppInfo ?: continue
            val component = app.componentName ?: continue
            val name = manager.getIconMap()[component.toString()]?.firstOrNull()
                ?: "${component.packageName}_${component.className}".replace('.', '_').lowercase()
            val bitmap = manager.renderIcon(context, app.iconDrawable, component, true, config, activity.layerListFlow.value)
            File(target, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

package app.panel

import android.app.ProgressDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import app.customize.ApplyPackNameCoroutine
import app.customize.CopyIconPackCoroutine
import app.customize.LogoEditFragment2
import app.wallpaper.util.WallpaperUtils
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The icon pack chosen in IconPackSelectFragment: copies the .zip from the chosen folder, unpacks
 * it under icon_studio/iconpack/<name> (once) and sets it as the edited config's icon pack. The
 * "Default" entry (not a .zip) goes back to the built-in pack.
 */
class PanelCallback(private val fragment: LogoEditFragment2, private val kind: Int) : (DocumentFile) -> Unit {
    override fun invoke(document: DocumentFile) {
        val activity = fragment.requireActivity() as MainActivity
        val name = document.name ?: return
        val dialog = ProgressDialog(activity)
        dialog.show()
        val packName = if (name.endsWith(".zip")) name.removeSuffix(".zip") else ""
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (packName.isEmpty()) {
                withContext(Dispatchers.Main) { ApplyPackNameCoroutine(dialog, fragment, packName).run() }
            } else {
                val packDir = File(WallpaperUtils.getIconPackDir(activity, packName))
                CopyIconPackCoroutine(packDir, fragment, document, File(activity.cacheDir, name), dialog, packName).run()
            }
            // The editor draws with the chosen pack from now on.
            val manager = activity.iconPackManager.value
            manager.iconPack = packName
            manager.init(activity)
            withContext(Dispatchers.Main) {
                if (fragment.view != null) fragment.binding.iconPackText.text = "当前IconPack: ${packName.ifEmpty { "Default" }}"
                MainActivity.notifyConfigChanged(activity)
            }
        }
    }
}

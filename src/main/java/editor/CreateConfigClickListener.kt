/*
 * On OK, a coroutine on the IO dispatcher clears a fixed cache folder and renders icons into it.
 * It then replaces the pack if a folder of that name exists under configDir, or copies it there
 * otherwise. configName carries the chosen name to both pack coroutines.
 */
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
 * configDir (replacing a pack of that name), with every listed app's icon drawn into its icons/ folder.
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
        // A blank or whitespace-only name makes the click do nothing.
        if (name.isEmpty()) return
        configName.element = name
        val dir = File(configDir, name)
        val target = File(context.cacheDir, "icon_studio_export")
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Clearing first keeps icons from an earlier export out of this pack.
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

    /** Every listed app drawn with the config: icons/<package>_<class>.png. */
    private fun renderIcons(target: File) {
        // With no edited config, no icons are rendered, but the pack step still runs.
        val config = activity.editedConfigState.value ?: return
        val manager = activity.iconPackManager.value
        val icons = File(target, "icons").apply { mkdirs() }
        for (item in activity.iconConfigState.value) {
            val app = item as? AppInfo ?: continue
            val component = app.componentName ?: continue
            // For example, package com.example.app with class com.example.app.Main becomes
            // "com_example_app_com_example_app_main".
            val name = "${component.packageName}_${component.className}".replace('.', '_').lowercase()
            val bitmap = manager.renderIcon(context, app.iconDrawable, component, true, config, activity.layerListFlow.value)
            // PNG is lossless, so the quality of 100 has no effect.
            File(icons, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

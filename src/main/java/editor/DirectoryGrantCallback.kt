package editor

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.galnerel.edit.studio.MainActivity

/**
 * Keeps the folder grant the user gave (DirectoryAccessContract) and records the folder under
 * prefs "app_prefs" key "icon_studio_dir_uri", where the icon-pack chooser looks for packs.
 */
class DirectoryGrantCallback(private val activity: MainActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        activity.contentResolver.takePersistableUriPermission(
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        activity.getSharedPreferences("app_prefs", 0).edit()
            .putString("icon_studio_dir_uri", uri.toString()).apply()
    }
}

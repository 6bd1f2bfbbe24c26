/*
 * Copies a chosen icon pack archive into local storage and unpacks it once, then applies the pack
 * name on the main thread. The copy and unzip run in the caller's coroutine context; only the
 * final step switches to the main dispatcher.
 */
package app.customize

import android.app.ProgressDialog
import androidx.documentfile.provider.DocumentFile
import app.launcher.util.LauncherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CopyIconPackCoroutine(
    val sourceFile: File,
    val fragment: LogoEditFragment2,
    val sourceDocument: DocumentFile,
    val targetFile: File,
    val progressDialog: ProgressDialog,
    val packName: String
) {

    suspend fun run() {
        // An existing unpacked folder is reused, so a pack is copied and unzipped only the first
        // time it is chosen.
        if (!sourceFile.exists()) {
            LauncherUtils.copyDocumentTree(
                fragment.requireContext(),
                sourceDocument,
                targetFile
            )
            // The archive copied into targetFile is extracted into the sourceFile path, which
            // makes this check true on later runs.
            LauncherUtils.unzipFile(targetFile, sourceFile.absolutePath)
        }
        // If copying or unzipping throws, this step is skipped and the progress dialog is not
        // dismissed.
        withContext(Dispatchers.Main) {
            ApplyPackNameCoroutine(progressDialog, fragment, packName).run()
        }
    }
}

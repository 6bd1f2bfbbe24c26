/*
 * Builds a starting folder for the system folder picker and hands it to the activity's launcher.
 * The dialog's which value and the stored kind are not read here.
 */
package dialog;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResultLauncher;

import com.galnerel.edit.studio.MainActivity;

/**
 * The storage dialog's button: opens the folder picker at Pictures/icon_studio through the
 * activity's permission launcher (nothing happens when none was registered).
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public PermissionDialogClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityResultLauncher launcher = activity.getPermissionLauncher();
        if (launcher == null) {
            return;
        }
        // Relative to the storage root: Environment.DIRECTORY_PICTURES is "Pictures", so this is
        // "Pictures/icon_studio".
        String path = Environment.DIRECTORY_PICTURES + "/icon_studio";
        // The document id "primary:Pictures/icon_studio" on the external storage documents
        // provider names that folder on primary storage, so the picker can open there.
        Uri initial = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "primary:" + path);
        launcher.launch(initial);
    }
}

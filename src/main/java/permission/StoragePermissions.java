package permission;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/** Storage permission state of this app. */
public final class StoragePermissions {

    private StoragePermissions() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for reading shared storage. */
    public static int checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}

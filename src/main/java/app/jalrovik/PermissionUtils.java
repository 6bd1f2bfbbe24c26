/*
 * Permission helpers for MainActivity: two checks each return the platform's grant result for one
 * permission, and the request asks for the given permissions under code 100.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;

public abstract class PermissionUtils {

    public static int checkStoragePermission(MainActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkMediaImagesPermission(MainActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static void requestStoragePermissions(MainActivity activity, String[] permissions) {
        // The outcome arrives in the activity's onRequestPermissionsResult with request code 100.
        activity.requestPermissions(permissions, 100);
    }
}

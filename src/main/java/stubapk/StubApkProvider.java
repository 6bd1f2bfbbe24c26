package stubapk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Reads resources of a stub package (a theme APK, or the app itself): stubApkResources are that
 * package's resources, the app's own when the package is not installed.
 */
public class StubApkProvider {
    public final Context context;
    public final String stubPackageName;
    public final Resources stubApkResources;

    public StubApkProvider(Context context, String stubPackageName) {
        this.context = context;
        this.stubPackageName = stubPackageName;
        Resources resources;
        try {
            resources = context.getPackageManager().getResourcesForApplication(stubPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            resources = context.getResources();
        }
        this.stubApkResources = resources;
    }
}

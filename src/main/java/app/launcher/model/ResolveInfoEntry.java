/*
 * Adapts one ResolveInfo to AppEntry. The ComponentName is built once from the activity's package
 * and class name, and labels and icons use the PackageManager of the context given at
 * construction.
 */
package app.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResolveInfoEntry extends AppEntry {
    public final PackageManager packageManager;
    public final ResolveInfo resolveInfo;
    public final ActivityInfo activityInfo;
    public final ComponentName componentName;

    public ResolveInfoEntry(Context context, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
        activityInfo = resolveInfo.activityInfo;
        componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        packageManager = context.getPackageManager();
    }

    /**
     * Icon lookup falls back in three steps: the activity's icon resource at iconDpi, then
     * ResolveInfo.loadIcon, then the system default app icon. With iconDpi 0 or an icon resource
     * id of 0 the first step is skipped. A missing package or resource is swallowed and also falls
     * through. The context argument is not used.
     */
    @Override
    public Drawable getIcon(Context context, int iconDpi) {
        Drawable icon = null;
        if (iconDpi != 0) {
            final int icondId = resolveInfo.getIconResource();
            if (icondId != 0) {
                try {
                    Resources resources = packageManager.getResourcesForApplication(activityInfo.applicationInfo);
                    icon = resources.getDrawableForDensity(icondId, iconDpi);
                } catch (PackageManager.NameNotFoundException | Resources.NotFoundException ignored) {
                }
            }
        }

        if (icon == null) {
            icon = resolveInfo.loadIcon(packageManager);
        }

        if (icon == null) {
            icon = Resources.getSystem().getDrawableForDensity(
                    android.R.mipmap.sym_def_app_icon, iconDpi);
        }

        return icon;
    }

    @Override
    public CharSequence getLabel() {
        return resolveInfo.loadLabel(packageManager);
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return activityInfo.applicationInfo;
    }

    @Override
    public ComponentName getComponentName() {
        return componentName;
    }
}

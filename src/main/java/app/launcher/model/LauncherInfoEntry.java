/*
 * Adapts one LauncherActivityInfo to AppEntry. The label, application info and component come
 * straight from it. getIcon loads the icon at the requested density and badges it when the
 * activity belongs to a user other than the calling process's.
 */
package app.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * @see LauncherActivityInfo
 */
public final class LauncherInfoEntry extends AppEntry {

    public final LauncherActivityInfo launcherActivityInfo;

    public LauncherInfoEntry(LauncherActivityInfo launcherActivityInfo) {
        this.launcherActivityInfo = launcherActivityInfo;
    }

    @Override
    public Drawable getIcon(Context context, int iconDpi) {
        final UserHandle userHandle = launcherActivityInfo.getUser();
        // A null user from getUser maps through of() to the current user, so such icons come back
        // unbadged.
        final UserHandleWrapper userHandleWrapper = UserHandleWrapper.of(userHandle);
        final Drawable icon = launcherActivityInfo.getIcon(iconDpi);
        // Иконки приложений других профилей помечаются значком профиля
        if (!UserHandleWrapper.forCurrentUser().equals(userHandleWrapper)) {
            // The user comparison above uses UserHandleWrapper.equals, that is, equality of the
            // wrapped handles.
            return context.getPackageManager().getUserBadgedIcon(icon, userHandleWrapper.mUserHandle);
        }
        return icon;
    }

    @Override
    public CharSequence getLabel() {
        return launcherActivityInfo.getLabel();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return launcherActivityInfo.getApplicationInfo();
    }

    @Override
    public ComponentName getComponentName() {
        return launcherActivityInfo.getComponentName();
    }
}

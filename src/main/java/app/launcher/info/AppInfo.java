package app.launcher.info;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.Objects;

/** One launchable app: label, icon, package, user, launch intent and component. */
public class AppInfo {

    /** Apps loaded once for the app pickers, shared between their screens. */
    public static final ArrayList<AppInfo> cachedApps = new ArrayList<>();

    public String title;
    public Bitmap icon;
    /** The drawable the icon bitmap was made from, when kept. */
    public Drawable iconDrawable;
    public String packageName;
    public UserHandle user;
    public Intent intent;
    public ComponentName componentName;
    public boolean selected;

    public AppInfo(String title, Bitmap icon, String packageName, UserHandle user, Intent intent,
                   ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }

    /** The same app: same component for the same user. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        return Objects.equals(componentName, other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }

    @Override
    public String toString() {
        return "AppInfo(" + title + ", " + componentName + ")";
    }
}

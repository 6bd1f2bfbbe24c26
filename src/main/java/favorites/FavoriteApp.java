package favorites;

import android.content.ComponentName;

/** One row of the favourites table: how often and when an app was last started from the launcher. */
public class FavoriteApp {
    public final ComponentName componentName;
    public int id;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteApp(ComponentName componentName) {
        this.componentName = componentName;
    }
}

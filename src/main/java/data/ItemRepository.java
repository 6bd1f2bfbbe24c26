package data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The launcher's app entries (activities of the launcher category); MainTaskRunnable 5 reads them
 * off the UI thread into cachedItems.
 */
public final class ItemRepository {
    public static List<ResolveInfo> cachedItems;
    private static ItemRepository sInstance;

    private final Context context;

    private ItemRepository(Context context) {
        this.context = context;
    }

    public static synchronized ItemRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ItemRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    public List<ResolveInfo> getItems() {
        return context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
    }
}

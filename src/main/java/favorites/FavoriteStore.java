/*
 * Keeps one store per process: the first getInstance opens favorites.db, reads every row of the
 * favorite table into items and sorts it, and later calls return that same store. items is a
 * synchronized list, and find and sort also lock on the list itself, so a walk or a sort never
 * interleaves with another synchronized access to it. Rows are only read here; the table is not
 * written in this file.
 */
package favorites;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher's app launch counts (table favorite). androidx.window.embedding.f_2 kind 13 counts a
 * launch; items holds the rows, most used first after each count (androidx.core.app.a kind 20).
 */
public class FavoriteStore {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static FavoriteStore instance;

    public final SQLiteOpenHelper dbHelper;
    public final List<FavoriteApp> items = Collections.synchronizedList(new ArrayList<>());

    /**
     * Static synchronized, so two threads calling at once cannot build two stores; the application
     * context keeps the singleton from holding on to an activity.
     */
    public static synchronized FavoriteStore getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteStore(context.getApplicationContext());
        }
        return instance;
    }

    FavoriteStore(Context context) {
        // Version 1; onCreate runs only when the file does not exist yet, so the query below finds
        // an empty table on first use instead of failing.
        dbHelper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT,"
                        + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Runs inside getInstance's lock; try-with-resources closes the cursor even if a column
        // lookup throws.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ComponentName component = ComponentName.unflattenFromString(
                        cursor.getString(cursor.getColumnIndexOrThrow("componentname")));
                // A component string that cannot be parsed gives null, and that row is skipped, so
                // items can hold fewer entries than the table.
                if (component == null) {
                    continue;
                }
                FavoriteApp app = new FavoriteApp(component);
                app.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                app.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package"));
                app.installed = cursor.getLong(cursor.getColumnIndexOrThrow("installed"));
                app.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                app.lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("lastAccess"));
                items.add(app);
            }
        }
        sort();
    }

    /** The row of this app, or null before its first launch. */
    public FavoriteApp find(ComponentName component) {
        // The list's own iterator is not synchronized, so the for-each must hold the list's lock;
        // with duplicate rows, the first one in sorted order is returned.
        synchronized (items) {
            for (FavoriteApp app : items) {
                if (app.componentName.equals(component)) {
                    return app;
                }
            }
        }
        return null;
    }

    /** Most launched first; equal counts by the latest launch. */
    public void sort() {
        synchronized (items) {
            // Counts 5 and 3 put the 5 first; equal counts of 2 with lastAccess 100 and 200 put
            // the 200 first. Integer.compare avoids the overflow of subtracting counts.
            items.sort((a, b) -> a.count != b.count ? Integer.compare(b.count, a.count)
                    : Long.compare(b.lastAccess, a.lastAccess));
        }
    }
}

package app.iconcustom;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.p.launcher.setting.LauncherPrefs;

/**
 * The &lt;package&gt;.grid_control provider: the icon settings of the icon customization screen
 * (stroke, colour, back, decoration, mask, themed icons; each with a "_preview" twin that the
 * screen writes while the user tries a choice) kept in the launcher's preferences under the
 * entry's name (the uri's last path segment). A write sets the "name" text or the "boolean_value"
 * switch and tells the launcher and the screen's preview (workspace_update_immediately), so the
 * icons follow at once. The method "get_preview" draws the workspace preview for a SurfaceView.
 */
public class GridControlProvider extends ContentProvider {

    public static final String ACTION_UPDATE = "workspace_update_immediately";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_BOOLEAN = "boolean_value";

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences prefs() {
        return LauncherPrefs.getPrefs(getContext());
    }

    /** One row: the entry's text ("" when unset) and its switch (0 or 1). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String key = uri.getLastPathSegment();
        if (key == null) {
            return null;
        }
        Object value = prefs().getAll().get(key);
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_NAME, COLUMN_BOOLEAN});
        cursor.addRow(new Object[] {value instanceof String ? value : "",
                Boolean.TRUE.equals(value) ? 1 : 0});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String key = uri.getLastPathSegment();
        if (key == null || values == null) {
            return 0;
        }
        SharedPreferences.Editor editor = prefs().edit();
        if (values.containsKey(COLUMN_NAME)) {
            editor.putString(key, values.getAsString(COLUMN_NAME));
        } else if (values.containsKey(COLUMN_BOOLEAN)) {
            editor.putBoolean(key, Boolean.TRUE.equals(values.getAsBoolean(COLUMN_BOOLEAN)));
        } else {
            return 0;
        }
        // The entry is readable at once (apply updates the preferences in memory); the file follows.
        editor.apply();
        getContext().getContentResolver().notifyChange(uri, null);
        // Sent from the main thread: writers call from their worker threads.
        Intent changed = new Intent(ACTION_UPDATE).setPackage(getContext().getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> getContext().sendBroadcast(changed));
        return 1;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("get_preview".equals(method) && extras != null) {
            return WorkspacePreview.render(getContext(), extras);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}

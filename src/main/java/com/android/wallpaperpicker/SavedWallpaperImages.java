/*
 * Lists the wallpapers the picker has kept by reading id and file-name rows from the image
 * database, highest id first, and turning each name into a File under the app's files folder. Each
 * call gets a readable database from the helper and builds a fresh list.
 */
package com.android.wallpaperpicker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import timing.ImageDbHelper;

/**
 * The picker's own wallpapers ("my wallpapers"): the image files and thumbnails kept in the app's
 * files folder, listed by the image database, the latest first.
 */
public final class SavedWallpaperImages {

    /** One kept wallpaper. */
    public static final class Entry {
        public final long id;
        public final File thumbnail;
        public final File image;

        Entry(long id, File thumbnail, File image) {
            this.id = id;
            this.thumbnail = thumbnail;
            this.image = image;
        }
    }

    public final Context context;
    public final ImageDbHelper dbHelper;

    public SavedWallpaperImages(Context context) {
        this.context = context;
        this.dbHelper = new ImageDbHelper(context);
    }

    public ArrayList<Entry> loadEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The column order here fixes the cursor indexes read below: 0 is the id, 1 the thumbnail
        // name, 2 the image name. Try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = db.query(ImageDbHelper.TABLE_NAME,
                new String[]{ImageDbHelper.COLUMN_ID, ImageDbHelper.COLUMN_IMAGE_THUMBNAIL_FILENAME,
                        ImageDbHelper.COLUMN_IMAGE_FILENAME},
                null, null, null, null, ImageDbHelper.COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                entries.add(new Entry(cursor.getLong(0), new File(context.getFilesDir(), cursor.getString(1)),
                        new File(context.getFilesDir(), cursor.getString(2))));
            }
        }
        // Empty when the table has no rows.
        return entries;
    }
}

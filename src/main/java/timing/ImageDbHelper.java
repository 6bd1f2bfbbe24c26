package timing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The wallpaper picker's own wallpapers: one row per image kept, with the names of its file and
 * of its thumbnail's file in the app's files folder.
 */
public final class ImageDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "saved_wallpaper_images.db";
    public static final String TABLE_NAME = "saved_wallpaper_images";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_IMAGE_THUMBNAIL_FILENAME = "image_thumbnail";
    public static final String COLUMN_IMAGE_FILENAME = "image";

    public ImageDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_IMAGE_THUMBNAIL_FILENAME + " TEXT NOT NULL, "
                + COLUMN_IMAGE_FILENAME + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

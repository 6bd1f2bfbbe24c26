package app.animation

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import com.android.wallpaperpicker.WallpaperPickerActivity
import source.ByteArrayBitmapSource
import thumbnail.ThumbnailFactory
import timing.ImageDbHelper
import java.io.File
import java.io.IOException

/**
 * The wallpaper-picker role of MultiRoleHandler: keeping a set wallpaper in the picker's own
 * wallpapers. MultiRoleHandler serves many screens of other programs and stays out of the build
 * until they exist.
 */
class StoreMultiRoleHandler(@JvmField val target: Any?, @JvmField val role: Int) {

    fun saveWallpaper(data: ByteArray) {
        val source = ByteArrayBitmapSource(data)
        val activity = target as WallpaperPickerActivity
        val bmp = ThumbnailFactory.createThumbnail(source, activity, 0, true)
        val savedImages = activity.savedImages
        val context: Context = savedImages.context as WallpaperPickerActivity
        try {
            // createTempFile gives a unique name in filesDir. openFileOutput then writes that same
            // file by name, and only the name is stored in the database.
            val tmpFile = File.createTempFile("wallpaper", "", context.filesDir)
            val regular = context.openFileOutput(tmpFile.name, Context.MODE_PRIVATE)
            regular.write(data)
            regular.close()
            val tmpFileThumb = File.createTempFile("wallpaperthumb", "", context.filesDir)
            val thumbnail = context.openFileOutput(tmpFileThumb.name, Context.MODE_PRIVATE)
            // The thumbnail is stored as JPEG at quality 95.
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, thumbnail)
            thumbnail.close()

            // Store the reference to the wallpaper in the db.
            val writableDb: SQLiteDatabase = (savedImages.dbHelper as ImageDbHelper).writableDatabase
            val values = ContentValues()
            values.put("image_thumbnail", tmpFileThumb.name)
            values.put("image", tmpFile.name)
            writableDb.insert("saved_wallpaper_images", null, values)
        } catch (e: IOException) {
            // After an IOException no database row is inserted.
            Log.e("SavedWallpaperImages", "Failed writing images to storage $e")
        }
    }
}

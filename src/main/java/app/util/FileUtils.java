package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** File helpers: the themes folder, app files and assets, zip-entry checks, bitmap hashes. */
public final class FileUtils {

    /** Folder the downloaded themes are unpacked into (one sub-folder per theme), with a trailing separator. */
    public static final String themeDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "themes" + File.separator;
    /** The same folder under its other name. */
    public static final String themePath = themeDir;

    private FileUtils() {
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The named file in the app's files folder (it may not exist yet). */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** Writes (replaces) the named file in the app's files folder. */
    public static boolean writeText(Context context, String text, String name) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(getFile(context, name));
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeStream(out);
        }
    }

    /** The asset's text, or null when it cannot be read. */
    public static String readAssetFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            closeStream(in);
        }
    }

    /**
     * Throws when the file does not lie inside the folder once both paths are made canonical,
     * e.g. a zip entry "../x" or an absolute entry name.
     */
    public static void checkInside(File file, File dir) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
            throw new IOException("File is outside of the target folder: " + file.getPath());
        }
    }

    public static void checkInside(File file, String dir) throws IOException {
        checkInside(file, new File(dir));
    }

    public static void ensureInsideDir(File file, String dir) throws IOException {
        checkInside(file, new File(dir));
    }

    /** A content hash of the bitmap: its size and every pixel. */
    public static long hash(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long hash = 31;
        hash = hash * 31 + width;
        hash = hash * 31 + height;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                hash = hash * 31 + pixel;
            }
        }
        return hash;
    }

    /** A value built on first use by the initializer. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Runs the action on the activity's UI thread unless the activity is finishing. */
    public static void runOnActivity(Activity activity, Runnable action) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(action);
        }
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeReader(Reader reader) {
        closeStream(reader);
    }
}

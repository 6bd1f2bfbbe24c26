/*
 * Gathers static helpers with many small interface implementations. getApkPaths lists the base and
 * split APKs, which findLibraryEntry and listAbis open as zip files to locate native libraries
 * under lib/<abi>/. toLibraryFileName turns a short name into a file name, and withoutBody and
 * isAllowedHeader handle HTTP responses and headers. The interface methods are mostly trivial: a
 * disk cache that stores nothing, a lifecycle that starts listeners at once, a
 * ParcelFileDescriptor opener, a ByteBuffer file encoder, a console logger, a request-manager
 * factory and a hue shift.
 */
package app.nativelib;

import app.animation.ActionHandler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.util.ByteBufferUtil;
import app.glide.progress.AppRequestManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import colorutil.HctColor;
import okhttp3.Response;
import org.greenrobot.eventbus.Logger;
import recent.apps.PurchaseState;
import scheme.HueMapper;

public final class NativeLibLoader
        implements CameraTransition, RequestManagerRetriever.RequestManagerFactory, Logger, HueMapper, DiskCache,
        Encoder, FileLoader.FileOpener, Lifecycle, RequestManagerTreeNode
{

    public static NativeLibLoader instance = null;

    @Override
    public Class getDataClass() {
        // Matches open and close, which produce and release ParcelFileDescriptor values.
        return ParcelFileDescriptor.class;
    }

    /**
     * A copy with its body set to null is returned only when a body is present. A null response,
     * or one with no body, is returned unchanged.
     */
    public static Response withoutBody(Response response) {
        if ((response != null ? response.body() : null) != null) {
            Response.Builder outContentBuild = response.newBuilder();
            outContentBuild.body(null);
            return outContentBuild.build();
        } else {
            return response;
        }
    }

    @Override
    public void removeListener(LifecycleListener e) {
    }

    @Override
    public double normalizeAngle(HctColor hctColor) {
        // Shifts the hue down by 50 and wraps it. For example, hue 30 gives -20, and (-20 % 360) +
        // 360 = 340; hue 410 gives 360, and 360 % 360 = 0.
        double a = hctColor.hue - 50.0;
        if (a < 0.0) {
            a = (a % 360.0) + 360.0;
        } else if (a >= 360.0) {
            a %= 360.0;
        }
        return a;
    }

    @Override
    public void put(Key e, DiskCache.Writer colorImageLoader) {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public File get(Key e) {
        // put, delete and clear do nothing and this always returns null, so every cache lookup
        // misses.
        return null;
    }

    public static ActionHandler findLibraryEntry(Context context, String[] abis, String libName, PurchaseState logger) {
        // APKs are searched in getApkPaths order, base first, and the first APK holding any
        // requested ABI's library wins. null is returned when none matches.
        for (String apk : getApkPaths(context)) {
            ZipFile zipFile = null;
            // Opening the APK is retried up to five times
            for (int attempt = 0; attempt < 5; ++attempt) {
                try {
                    zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }
            // An APK that fails all five open attempts is skipped.
            if (zipFile == null) continue;
            for (int attempt = 0; attempt < 5; ++attempt) {
                // ABIs are tried in the order given, so the caller's array sets the preference.
                // With separator '/', ABI "arm64-v8a" and libName "libfoo.so", the looked-up entry
                // is "lib/arm64-v8a/libfoo.so".
                for (String abi : abis) {
                    String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                    // getClass() throws if logger is null, so a logger is required even though the
                    // debug call itself is static.
                    logger.getClass();
                    PurchaseState.debug("Looking for %s in APK %s...", new Object[]{entryPath, apk});
                    ZipEntry entry = zipFile.getEntry(entryPath);
                    if (entry != null) {
                        ActionHandler libraryEntry = new ActionHandler(18);
                        // On a match the ZipFile stays open and goes to the caller with the entry,
                        // so the caller takes over closing it.
                        libraryEntry.first = zipFile;
                        libraryEntry.second = entry;
                        return libraryEntry;
                    }
                }
            }
            // An APK without a match is closed before the next one is opened.
            closeQuietly(zipFile);
        }
        return null;
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        System.out.println("[" + level + "] " + message);
        // throwable must be non-null, or this line throws a NullPointerException after the message
        // is printed.
        throwable.printStackTrace(System.out);
    }

    @Override
    public void log(Level level, String message) {
        System.out.println("[" + level + "] " + message);
    }

    @Override
    public RequestManager build(Glide wrapper, Lifecycle treeIterator, RequestManagerTreeNode contentResolver, Context context) {
        return new AppRequestManager(wrapper, treeIterator, contentResolver, context);
    }

    public static boolean isAllowedHeader(String headerName) {
        // Compares case-insensitively against eight connection-level headers. For example,
        // "transfer-encoding" gives false and "Content-Type" gives true.
        return !("Connection".equalsIgnoreCase(headerName) || "Keep-Alive".equalsIgnoreCase(headerName) || "Proxy-Authenticate".equalsIgnoreCase(headerName) || "Proxy-Authorization".equalsIgnoreCase(headerName) || "TE".equalsIgnoreCase(headerName) || "Trailers".equalsIgnoreCase(headerName) || "Transfer-Encoding".equalsIgnoreCase(headerName) || "Upgrade".equalsIgnoreCase(headerName));
    }

    public static String[] listAbis(Context context, String libNameBase) {
        // The pattern must match a whole entry name, and group 1 captures the ABI directory. With
        // libNameBase "libfoo.so", the entry "lib/x86_64/libfoo.so" yields "x86_64".
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libNameBase);
        // The set merges duplicate ABIs across APKs, so the returned array has no repeats and no
        // set order.
        HashSet abis = new HashSet();
        for (String apk : getApkPaths(context)) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                // Unlike findLibraryEntry, an APK is tried only once here, and one that cannot be
                // opened is skipped.
                continue;
            }
            try {
                Enumeration entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(((ZipEntry) entries.nextElement()).getName());
                    if (matcher.matches()) {
                        abis.add(matcher.group(1));
                    }
                }
            } finally {
                // The finally block closes every opened APK, even if reading its entries throws.
                closeQuietly(zipFile);
            }
        }
        return (String[]) abis.toArray(new String[abis.size()]);
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // Files are opened read-only, and close releases the same descriptor type.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        boolean z = false;
        try {
            // true is returned only when the whole ByteBuffer is written. An IOException gives
            // false and nothing is logged.
            ByteBufferUtil.toFile((ByteBuffer) data, file);
            z = true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
        }
        return z;
    }

    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }


    public static String toLibraryFileName(String libName) {
        // Names already in "lib…so" form pass through unchanged. Otherwise System.mapLibraryName
        // applies the platform pattern, for example "foo" becomes "libfoo.so" on Linux-based
        // systems.
        return libName.startsWith("lib") && libName.endsWith(".so") ? libName : System.mapLibraryName(libName);
    }

    @Override
    public void addListener(LifecycleListener e) {
        // Listeners are started at once and no reference is kept, and removeListener does nothing,
        // so listeners never receive a stop or destroy from here.
        e.onStart();
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }

    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            // With no splits only the base APK is returned. With two splits the result has three
            // paths, the base first and then the splits in their original order.
            return new String[]{applicationInfo.sourceDir};
        }
        String[] apkPaths = new String[splitSourceDirs.length + 1];
        apkPaths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.length);
        return apkPaths;
    }

}

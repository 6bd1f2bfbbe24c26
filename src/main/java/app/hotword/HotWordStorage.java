package app.hotword;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.material.color.utilities.Hct;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.device.RomUtils;
import app.group.ColorGroup;
import app.support.BackListener;
import util.ResultUtils;

/**
 * Background work and small storage for the app: a worker pool, HTTP requests whose text answer
 * goes to a BackListener, the cached text files (hot words, top sites) in the app's files folder,
 * the network check, the Play purchase signature check and the Prime flag.
 */
public final class HotWordStorage {

    private static final String TAG = "HotWordStorage";

    /**
     * The app's Play licence key (base64 X.509). It is not part of the source, so every purchase
     * signature is refused until it is set here.
     */
    static final String BASE64_PUBLIC_KEY = "";

    /** Prime unlocked: prime themes may be downloaded only while this is true. */
    public static boolean isLoaded;

    private static Context appContext;
    private static ExecutorService executor;

    private HotWordStorage() {
    }

    /** Keeps the application context for the context-free checks. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, TAG);
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    /** Runs the task on a worker thread, then onDone (if any) on the main thread. */
    public static void runAsync(Runnable task, Runnable onDone) {
        executor().execute(() -> {
            try {
                task.run();
            } finally {
                if (onDone != null) {
                    new Handler(Looper.getMainLooper()).post(onDone);
                }
            }
        });
    }

    public static void execute(Runnable task, Runnable onDone) {
        runAsync(task, onDone);
    }

    public static int getMiuiVersion() {
        return RomUtils.getMiuiVersion();
    }

    /** Whether a connected network exists; false before initialize. */
    public static boolean isNetworkAvailable() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Checks a purchase's Play signature (SHA1withRSA over the purchase JSON) against the app's
     * licence key. Empty data, signature or key is refused; a key that cannot be decoded throws.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }

    /**
     * The colour's hue turned by the rotation of the table step its hue falls in, wrapped to
     * 0..360. The steps are ordered by hue, the last one closing at 360; a hue outside 0..360
     * counts as 0. For steps (0, 18), (41, 15): hue 30 gives 48.
     */
    public static double score(int color, List<?> groups) {
        double hue = Hct.fromInt(color).getHue();
        double source = hue < 0 || hue >= 360 ? 0 : hue;
        for (int i = 0; i < groups.size() - 1; i++) {
            ColorGroup step = (ColorGroup) groups.get(i);
            ColorGroup next = (ColorGroup) groups.get(i + 1);
            if (step.hue <= source && source < next.hue) {
                double rotated = (source + step.rotation) % 360.0;
                return rotated < 0 ? rotated + 360.0 : rotated;
            }
        }
        return hue;
    }

    /** The colour as six upper-case hex digits without alpha, e.g. 0xFF3366CC gives "3366CC". */
    public static String toColorString(int color) {
        return String.format("%06X", 0xFFFFFF & color);
    }

    /**
     * Requests the URL on a worker thread (see ResultUtils.request). The listener gets the
     * response text on that thread, or "" when the request fails.
     */
    public static void request(String url, Bundle params, BackListener listener) {
        executor().execute(() -> {
            String result = "";
            try {
                result = ResultUtils.request(params, url);
            } catch (Exception e) {
                Log.w(TAG, "request failed: " + url + " " + e);
            }
            if (listener != null) {
                listener.back(result);
            }
        });
    }

    /** The cached file of that name in the app's files folder, or null when it does not exist. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        if (file == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Writes (replaces) the named file in the app's files folder. */
    public static boolean save(Context context, String content, String name) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), name));
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

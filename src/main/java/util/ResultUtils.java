package util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welrovan.plauncher.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Platform-level checks (SDK features, navigation bar), blocking HTTP requests, quiet closing. */
public final class ResultUtils {

    private static final String TAG = "ResultUtils";

    /**
     * System property that sends every request to another server (scheme, host and port, e.g.
     * "http://127.0.0.1:8080"); path and query are kept.
     */
    public static final String SERVER_PROPERTY = "app.server";

    private static OkHttpClient client;

    private ResultUtils() {
    }

    // ---- platform ----

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The nearest whole number (a hue in degrees, say). */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** ColorSpace conversions exist from Android O on. */
    public static boolean isColorSpaceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** android.app.WallpaperColors exists from Android O MR1 on. */
    public static boolean hasWallpaperColors() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /** android.graphics.Color objects exist from Android O on. */
    public static boolean hasColorObjects() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The system navigation bar height in pixels, 0 when the system declares none. */
    public static int navigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** How many colour options after the default are preselected on the first visit. */
    public static int getInitialCount(Context context) {
        return context.getResources().getInteger(R.integer.color_section_initial_count);
    }

    // ---- HTTP ----

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The URL with scheme, host and port replaced by the app.server property, when set. */
    public static HttpUrl resolve(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return parsed;
        }
        HttpUrl base = HttpUrl.get(server);
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /**
     * Requests the URL on the calling thread: GET without parameters, else a form POST of the
     * bundle's entries. Returns the response text; an HTTP error status throws.
     */
    public static String request(Bundle params, String url) throws IOException {
        Request.Builder builder = new Request.Builder().url(resolve(url));
        if (params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                form.add(key, value == null ? "" : String.valueOf(value));
            }
            builder.post(form.build());
        }
        try (Response response = client().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return body.string();
        }
    }

    // ---- closing, logging ----

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeInputQuietly(InputStream in) {
        closeQuietly(in);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }
}

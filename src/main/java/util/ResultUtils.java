package util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welrovan.plauncher.R;

import app.chat.ChatMessage;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    // ---- feedback chat ----

    /**
     * The stored chat (CHATDATA.txt): a JSON array of {type, text, time, read}. Empty or broken
     * text gives an empty list.
     */
    public static ArrayList<ChatMessage> parseMessages(String json) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new ChatMessage(o.optInt("type"), o.optString("text"), o.optString("time"),
                        o.optBoolean("read")));
            }
        } catch (JSONException e) {
            logError(e);
        }
        return list;
    }

    /**
     * New replies as the feedback service receives them: a JSON array of {content, time (ms)}.
     * Each becomes an unread developer message with its time as "yyyy-MM-dd HH:mm".
     */
    public static ArrayList<ChatMessage> parseNewMessages(String json) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new ChatMessage(1, o.optString("content"), format.format(new Date(o.optLong("time"))),
                        false));
            }
        } catch (JSONException e) {
            logError(e);
        }
        return list;
    }

    /** The messages in the stored form that parseMessages reads. */
    public static String joinMessages(List<ChatMessage> messages) {
        JSONArray array = new JSONArray();
        try {
            for (ChatMessage m : messages) {
                array.put(new JSONObject().put("type", m.type).put("text", m.text).put("time", m.time)
                        .put("read", m.read));
            }
        } catch (JSONException e) {
            logError(e);
        }
        return array.toString();
    }

    /** The top sites stored in TopSites.txt: one site per non-blank line. */
    public static ArrayList<String> parse(String content) {
        ArrayList<String> sites = new ArrayList<>();
        for (String line : content.split("\n")) {
            if (!line.trim().isEmpty()) {
                sites.add(line.trim());
            }
        }
        return sites;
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

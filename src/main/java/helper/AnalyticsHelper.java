package helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.bezierclock.BezierClockItem;
import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.footprint.FootPrintItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.image3dmesh.Image3dMeshItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.parallax.ParallaxItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.photo.PhotoItem;
import com.liveeffectlib.picmotion.PicMotionItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.video.VideoFragmentItem;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.wave.WaveItem;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's shared static helpers: analytics events, screen size and memory, small text files,
 * gesture preferences, and the on-device store of live wallpapers (folders, preview image, the
 * user's own and liked lists).
 */
public final class AnalyticsHelper {

    /** Default-preferences key of the user's own (downloaded) wallpapers, a JSON array. */
    public static final String PREF_MINE_WALLPAPERS = "pref_mine_wallpaper_data";
    /** Default-preferences key of the liked wallpapers, a JSON array. */
    public static final String PREF_LIKED_WALLPAPERS = "pref_liked_wallpaper_data";
    /** Broadcast that makes a running live wallpaper reload its items. */
    public static final String ACTION_WALLPAPER_ITEMS_CHANGED = "action_changed_live_wallpaper_items";
    /** File name of a wallpaper's still image inside its folder. */
    public static final String WALLPAPER_IMAGE = "wallpaper.png";

    /** When the user last went to rate the app (ms). */
    public static long lastRateTime;
    public static int screenWidth;
    public static int screenHeight;
    /** Total device memory in kB (0 until initialize). */
    public static long memoryLimit;

    private AnalyticsHelper() {
    }

    // ---- analytics ----

    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void logEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    public static void onEvent(Context context, String eventId) {
        logEvent(context, eventId);
    }

    public static void onEventValue(Context context, String eventId, String value) {
        logEvent(context, eventId, value);
    }

    // ---- screen and memory ----

    /** Reads the screen size (once) and the device memory. */
    public static void initialize(Context context) {
        if (screenWidth <= 0 || screenHeight <= 0) {
            initScreenSize(context);
        }
        if (memoryLimit <= 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                memoryLimit = info.totalMem / 1024;
            }
        }
    }

    /** Full screen size in pixels; only positive values overwrite the stored ones. */
    public static void initScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        if (metrics.widthPixels > 0) {
            screenWidth = metrics.widthPixels;
        }
        if (metrics.heightPixels > 0) {
            screenHeight = metrics.heightPixels;
        }
    }

    // ---- text files ----

    /** The whole file as UTF-8 text, or null when it is missing or unreadable. */
    public static String readText(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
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
        }
    }

    public static String readFile(String path) {
        return readText(path);
    }

    /** The text of dir/name, "" when it is missing. */
    public static String readFile(String dir, String name) {
        String text = readText(new File(dir, name).getPath());
        return text == null ? "" : text;
    }

    /** Writes (replaces) the file; false on an I/O error. */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String content, String dir, String name) {
        return writeFile(new File(dir, name).getPath(), content);
    }

    public static boolean writeString(String path, String content) {
        return writeFile(path, content);
    }

    /** The app's private folder of that name, created when missing. */
    public static String getDirPath(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Creates the folder and an empty file when they do not exist yet. */
    public static boolean createFileIfAbsent(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    // ---- gesture preferences ----

    /** The shortcut intent URI chosen for a gesture, or null. */
    public static String getShortcutIntent(Context context, String gestureKey) {
        return prefs(context).getString(gestureKey + "_shortcut", null);
    }

    /** The hidden apps' packages, ';'-separated. */
    public static String getHideAppsPkg(Context context) {
        return prefs(context).getString("pref_hide_apps", "");
    }

    /** The app chosen for a gesture as "package;activity". */
    public static String getGestureAppsPkg(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    // ---- live wallpaper store ----

    /** Folder of all downloaded live wallpapers. */
    public static String getWallpaperDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "live_wallpaper");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Folder of one wallpaper (its unpacked archive). */
    public static String getWallpaperDir(Context context, String key) {
        return getWallpaperDir(context) + File.separator + key;
    }

    public static String getResourceDir(Context context, String folderName) {
        return getWallpaperDir(context, folderName);
    }

    public static String getLocalPath(Context context, String name) {
        return getWallpaperDir(context, name);
    }

    public static String getPath(Context context, String name) {
        return getWallpaperDir(context, name);
    }

    /** The still image of a wallpaper, inside its folder. */
    public static String getWallpaperPath(Context context, String key) {
        return getWallpaperDir(context, key) + File.separator + WALLPAPER_IMAGE;
    }

    public static String getWallpaperImagePath(Context context, String name) {
        return getWallpaperPath(context, name);
    }

    /** True when the wallpaper's folder exists and holds files. */
    public static boolean isWallpaperDownloaded(Context context, String name) {
        String[] files = new File(getWallpaperDir(context, name)).list();
        return files != null && files.length > 0;
    }

    /** Writes the bitmap as PNG; false when there is nothing to write or on an I/O error. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Adds the wallpaper to the user's own list, replacing an entry of the same name. */
    public static void saveWallpaperItem(Context context, WallpaperItem item) {
        putItem(context, PREF_MINE_WALLPAPERS, item);
    }

    public static void save(Context context, WallpaperItem item) {
        saveWallpaperItem(context, item);
    }

    /** Tells a running live wallpaper to reload its items. */
    public static void update(Context context, WallpaperItem item) {
        Intent intent = new Intent(ACTION_WALLPAPER_ITEMS_CHANGED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The user's own wallpapers from their stored JSON; an unreadable entry ends the list. */
    public static ArrayList<WallpaperItem> parseWallpapers(String json) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                items.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // keep what was read
        }
        return items;
    }

    /** 1 when this device has liked the wallpaper, else 0. */
    public static int getLikeState(Context context, int id) {
        return prefs(context).getBoolean("pref_liked_" + id, false) ? 1 : 0;
    }

    public static void addLiked(Context context, WallpaperItem item) {
        putItem(context, PREF_LIKED_WALLPAPERS, item);
    }

    public static void removeLiked(Context context, WallpaperItem item) {
        SharedPreferences prefs = prefs(context);
        ArrayList<WallpaperItem> items = parseWallpapers(prefs.getString(PREF_LIKED_WALLPAPERS, ""));
        JSONArray out = new JSONArray();
        for (WallpaperItem it : items) {
            if (!TextUtils.equals(it.name, item.name)) {
                out.put(toJson(it));
            }
        }
        prefs.edit().putString(PREF_LIKED_WALLPAPERS, out.toString()).apply();
    }

    private static void putItem(Context context, String key, WallpaperItem item) {
        SharedPreferences prefs = prefs(context);
        ArrayList<WallpaperItem> items = parseWallpapers(prefs.getString(key, ""));
        JSONArray out = new JSONArray();
        out.put(toJson(item));
        for (WallpaperItem it : items) {
            if (!TextUtils.equals(it.name, item.name)) {
                out.put(toJson(it));
            }
        }
        prefs.edit().putString(key, out.toString()).apply();
    }

    private static JSONObject toJson(WallpaperItem item) {
        JSONObject o = new JSONObject();
        try {
            o.put("id", item.id);
            o.put("name", item.name);
            o.put("label", item.label);
            o.put("url", item.url);
            o.put("preview", item.preview);
            o.put("hd_wallpaper", item.hdWallpaper);
            o.put("hd_wallpaper_size", item.hdWallpaperSize);
            o.put("version", item.version);
            o.put("size", item.size);
            o.put("downloads", item.downloads);
            o.put("upvote", item.upvote);
            o.put("type", item.type);
            o.put("category", item.category);
            o.put("category_cn", item.categoryCn);
            o.put("prime", item.isPrime ? 1 : 0);
            o.put("like_count", item.likeCount);
            o.put("like_state", item.likeState);
            o.put("downloaded", item.downloaded);
            o.put("path", item.path);
            o.put("local_path", item.localPath);
            o.put("config_path", item.configPath);
            o.put("folder_name", item.folderName);
            o.put("resource_path", item.resourcePath);
            o.put("saved_path", item.savedPath);
            if (item.tabs != null) {
                o.put("tab", new JSONArray(java.util.Arrays.asList(item.tabs)));
            }
            if (item.tabsCn != null) {
                o.put("tab_cn", new JSONArray(java.util.Arrays.asList(item.tabsCn)));
            }
        } catch (JSONException e) {
            // only non-finite numbers throw; none are stored
        }
        return o;
    }

    private static WallpaperItem fromJson(JSONObject o) {
        WallpaperItem item = new WallpaperItem(o.optString("name", null));
        item.id = o.optInt("id");
        item.label = o.optString("label", null);
        item.url = o.optString("url", null);
        item.preview = o.optString("preview", null);
        item.hdWallpaper = o.optString("hd_wallpaper", null);
        item.hdWallpaperSize = o.optLong("hd_wallpaper_size");
        item.version = o.optInt("version");
        item.size = o.optLong("size");
        item.downloads = o.optInt("downloads");
        item.upvote = o.optInt("upvote");
        item.type = o.optInt("type");
        item.category = o.optString("category", null);
        item.categoryCn = o.optString("category_cn", null);
        item.isPrime = o.optInt("prime") == 1;
        item.likeCount = o.optInt("like_count");
        item.likeState = o.optInt("like_state");
        item.downloaded = o.optBoolean("downloaded");
        item.path = o.optString("path", null);
        item.localPath = o.optString("local_path", null);
        item.configPath = o.optString("config_path", null);
        item.folderName = o.optString("folder_name", null);
        item.resourcePath = o.optString("resource_path", null);
        item.savedPath = o.optString("saved_path", null);
        item.tabs = strings(o.optJSONArray("tab"));
        item.tabsCn = strings(o.optJSONArray("tab_cn"));
        return item;
    }

    // ---- live-effect items ----

    /** Name of the item list (a JSON array) inside a wallpaper's folder. */
    public static final String EFFECT_CONFIG = "config.json";

    /**
     * The items of a wallpaper config file: a JSON array of objects whose "item" names the kind
     * (background, rgb_light, breath_light, water_drop, bezier_clock, footprint, newton_cradle, gif,
     * finger, video, pic_motion, 3d_mesh, photo, wave, parallax, video_fragment,
     * picture_particle); file names in it are relative to the file's folder. Unknown kinds are
     * skipped; an unreadable file gives an empty list.
     */
    public static ArrayList<LiveEffectItem> parseItems(Context context, String configPath, String name) {
        ArrayList<LiveEffectItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(configPath)) {
            return items;
        }
        String json = readText(configPath);
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        String dir = new File(configPath).getParent();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                LiveEffectItem item = newItem(o.optString("item"), name);
                if (item != null) {
                    item.readJson(o, dir);
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            // keep what was read
        }
        return items;
    }

    private static LiveEffectItem newItem(String kind, String name) {
        switch (kind) {
            case "background":
                return new BackgroundItem();
            case "rgb_light":
                return new RGBLightItem();
            case "breath_light":
                return new BreathLightItem();
            case "water_drop":
                return new WaterDropItem();
            case "bezier_clock":
                return new BezierClockItem();
            case "footprint":
                return new FootPrintItem();
            case "newton_cradle":
                return new NewtonCradleItem();
            case "gif":
                return new GifItem();
            case "finger":
                return new FingerItem();
            case "video":
                return new VideoItem(name);
            case "pic_motion":
                return new PicMotionItem();
            case "3d_mesh":
                return new Image3dMeshItem();
            case "photo":
                return new PhotoItem();
            case "wave":
                return new WaveItem("wave", "");
            case "parallax":
                return new ParallaxItem();
            case "video_fragment":
                return new VideoFragmentItem();
            case "picture_particle":
                return new PictureParticleItem(kind);
            default:
                return null;
        }
    }

    /**
     * The items of a downloaded wallpaper: its folder (with resourcePath inside it, when given)
     * holds config.json. Without one, a video in the folder becomes a VideoItem and otherwise its
     * first picture the background.
     */
    public static ArrayList<LiveEffectItem> loadWallpaperItems(Context context, String resourcePath, String folderName) {
        File dir = new File(getResourceDir(context, folderName));
        if (!TextUtils.isEmpty(resourcePath)) {
            File inside = new File(resourcePath);
            dir = inside.isAbsolute() ? inside : new File(dir, resourcePath);
        }
        File config = new File(dir, EFFECT_CONFIG);
        if (config.isFile()) {
            return parseItems(context, config.getAbsolutePath(), folderName);
        }
        ArrayList<LiveEffectItem> items = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return items;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".mp4")) {
                VideoItem video = new VideoItem(folderName);
                video.setPaths(new String[]{file.getAbsolutePath()});
                items.add(video);
                return items;
            }
        }
        for (File file : files) {
            String lower = file.getName().toLowerCase(java.util.Locale.ROOT);
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
                BackgroundItem background = new BackgroundItem();
                background.resDir = dir.getAbsolutePath();
                background.resFile = file.getName();
                background.imagePath = file.getAbsolutePath();
                items.add(background);
                break;
            }
        }
        return items;
    }

    /**
     * The items of the live wallpaper in use (named by its key): its files as recorded when it was
     * applied (pref "pref_live_wallpaper_resource_path"). Every wallpaper type keeps its items
     * this way.
     */
    public static ArrayList<LiveEffectItem> loadLiveEffectItems(Context context, int type, String name) {
        return loadWallpaperItems(context, prefs(context).getString("pref_live_wallpaper_resource_path", ""), name);
    }

    public static ArrayList<LiveEffectItem> loadEffectItems(Context context, int type, String name) {
        return loadLiveEffectItems(context, type, name);
    }

    /** Whether the items need the 3D (libGDX) renderer: a mesh or a parallax picture among them. */
    public static boolean useRenderer(ArrayList items) {
        if (items == null) {
            return false;
        }
        for (Object item : items) {
            if (item instanceof Image3dMeshItem || item instanceof ParallaxItem) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSkipAd(ArrayList items) {
        return useRenderer(items);
    }

    private static String[] strings(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.optString(i);
        }
        return out;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---- image headers (the stream decoders) ----

    /** The EXIF orientation that the first of the parsers reads from the stream's start. */
    public static int getOrientation(InputStream stream, java.util.List parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) throws IOException {
        return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(parsers, stream, pool);
    }

    /** The image type that the first of the parsers reads from the stream's start. */
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType(InputStream stream, java.util.List parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) throws IOException {
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, stream, pool);
    }
}

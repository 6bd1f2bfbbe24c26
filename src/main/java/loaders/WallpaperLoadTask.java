/*
 * Runs on one background thread and reports on the UI thread. doInBackground reads the cache file
 * and parses it; if that works, it passes the items and their categories through publishProgress
 * to onProgressUpdate. It then fetches the list, parses it and keeps the result in the wallpapers
 * and categories fields. It returns either null or the exception that stopped it, and
 * onPostExecute uses that value to choose which callback method to call.
 */
package loaders;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import helper.AnalyticsHelper;
import util.ResultUtils;
import wallpaper.WallpaperLoadListener;

/**
 * Loads the parallax wallpaper catalogue off the main thread. The copy cached on the device is
 * reported first (onCacheLoad), then the config host's list (onLoadNewUpdate), which replaces the
 * cache; a failed request reports onLoadFail. Categories are the items' categories in the order
 * they first appear.
 */
public final class WallpaperLoadTask extends AsyncTask<Void, ArrayList, Exception> {

    /** The config host's list (placeholder host; app.server points it elsewhere). */
    public static final String LIST_URL = "https://config-host.example/wp/parallax.txt";

    public final Context context;
    public WallpaperLoadListener callback;
    /**
     * These two fields are set only when the request and the parse both succeed, and onPostExecute
     * reads them only when no exception came back.
     */
    private ArrayList wallpapers;
    private ArrayList categories;

    public WallpaperLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        String cacheFile = new File(context.getFilesDir(), "parallax_wallpaper_cfg").getPath();
        String cached = AnalyticsHelper.readFile(cacheFile);
        // A missing or empty cache skips the cache report entirely, so onCacheLoad may never fire
        // before the fresh list arrives.
        if (!TextUtils.isEmpty(cached)) {
            try {
                ArrayList items = parse(cached);
                // The order matters: onProgressUpdate takes lists[0] as the items and lists[1] as
                // their categories.
                publishProgress(items, categoriesOf(items));
            } catch (JSONException e) {
                // an unreadable cache is replaced by the next answer
            }
        }
        try {
            String json = ResultUtils.request(null, LIST_URL);
            wallpapers = parse(json);
            categories = categoriesOf(wallpapers);
            // The raw text is written only after parse accepted it, so a malformed answer throws
            // first and the previous cache stays.
            AnalyticsHelper.writeFile(cacheFile, json);
            return null;
        } catch (Exception e) {
            // Network and JSON failures are returned rather than thrown, so onPostExecute can hand
            // them to onLoadFail.
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(ArrayList... lists) {
        if (callback != null) {
            callback.onCacheLoad(lists[0], lists[1]);
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        // With no listener set, both the fresh list and any failure are dropped.
        if (callback == null) {
            return;
        }
        if (e == null) {
            callback.onLoadNewUpdate(wallpapers, categories);
        } else {
            callback.onLoadFail(e);
        }
    }

    private static ArrayList parse(String json) throws JSONException {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // A missing "name" throws and fails the whole list; every other field falls back to 0,
            // null or "" when absent.
            WallpaperItem item = new WallpaperItem(o.getString("name"));
            item.id = o.optInt("id");
            item.url = o.optString("url", null);
            item.preview = o.optString("preview", null);
            item.hdWallpaper = o.optString("hd_wallpaper", null);
            item.version = o.optInt("version");
            item.type = o.optInt("type");
            item.category = o.optString("category", "");
            // Prime holds only when "prime" is exactly 1; a missing value reads as 0.
            item.isPrime = o.optInt("prime") == 1;
            item.likeCount = o.optInt("like_count");
            item.sortOrder = o.optInt("sort_order");
            items.add(item);
        }
        return items;
    }

    private static ArrayList categoriesOf(ArrayList items) {
        ArrayList<String> categories = new ArrayList<>();
        for (Object o : items) {
            String category = ((WallpaperItem) o).category;
            // For example, categories "A", "", "B", "A" give [A, B]: empty names are skipped and
            // repeats are kept once.
            if (!TextUtils.isEmpty(category) && !categories.contains(category)) {
                categories.add(category);
            }
        }
        return categories;
    }
}

package app.animation;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.hotword.HotWordStorage;
import app.support.BackListener;
import tasks.LocalWallpaperScanTask;

import com.example.search.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The search screen's kind of ActionHandler: kind 0, the hot-word request's answer (first: the
 * Context, second: the SearchActivity), i.e. RequestHandler. ActionHandler serves other programs'
 * screens too (billing, the image loader) and stays out of the build until they exist.
 */
public final class SearchActionHandler implements BackListener {

    public final int kind;
    public Object first;
    public Object second;

    /**
     * Argument order differs from the field names: id goes to first and parent goes to second.
     */
    public SearchActionHandler(int kind, Object parent, Object id) {
        this.kind = kind;
        this.first = id;
        this.second = parent;
    }

    @Override
    public void back(String hotwords) {
        // kind 0 saves non-empty hot words with a timestamp. The UI task is posted even when the
        // hot words are empty.
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty(hotwords)) {
                    SearchActivity activity = (SearchActivity) this.second;
                    // Formatted as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date(System.currentTimeMillis()));
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                     .putString("hotwords_time", time).commit();
                    HotWordStorage.save((Context) this.first, hotwords, "HotWord.txt");
                }

                final SearchActivity activity0 = (SearchActivity) this.second;
                activity0.runOnUiThread(new LocalWallpaperScanTask(this, 1));
                break;
        }
    }
}

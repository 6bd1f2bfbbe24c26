/*
 * Fills a shared map at class load, pairing six layout resource ids with their "layout/<name>_0"
 * tags for later lookup.
 */
package app.animation;

import com.welrovan.plauncher.R;
import com.p.launcher.locker.LockerUtils;

import java.util.HashMap;

public abstract class LayoutNames {

    public static final HashMap layoutMap = new HashMap<>(6);

    static {
        // Each call registers two layouts, so three calls fill the map's six entries.
        LockerUtils.putLayouts(R.layout.card_manager, layoutMap, "layout/card_manager_0", R.layout.hot_word, "layout/hot_word_0");
        LockerUtils.putLayouts(R.layout.recent_apps, layoutMap, "layout/recent_apps_0", R.layout.search, "layout/search_0");
        LockerUtils.putLayouts(R.layout.taboola_news_layout, layoutMap, "layout/taboola_news_layout_0", R.layout.top_sites, "layout/top_sites_0");
    }

}

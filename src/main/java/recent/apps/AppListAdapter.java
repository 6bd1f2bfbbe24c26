package recent.apps;

import com.example.search.SearchActivity;

import java.util.ArrayList;

/** The search screen's recent-apps card (SearchTask kind 1 hands it the recent apps): the recent-app rows. */
public final class AppListAdapter extends RecentAppsAdapter {
    public AppListAdapter(SearchActivity activity, ArrayList items, boolean longClickEnabled) {
        super(activity, items, longClickEnabled);
    }
}

package app.animation;

import com.example.search.SearchActivity;

/**
 * Shows what the search loader read from the day's cache: kind 0 the hot words
 * (activity.hotWordList), kind 1 the top sites (activity.topSites).
 */
public final class SearchUiTask implements Runnable {
    public final SearchActivity activity;
    public final int kind;

    public SearchUiTask(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.showHotWords();
        } else {
            activity.showTopSites();
        }
    }
}

/*
 * Runs one of two jobs on the search screen. Kind 0 shows the hot-word loading view and starts the
 * fade animator. Any other kind saves the current hot-word count.
 */
package app.animation;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.example.search.SearchActivity;

public final class HotWordTask implements Runnable {
    public final int kind;
    public final SearchActivity activity;

    public HotWordTask(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchActivity activity0 = activity;
                // The loading view shows and the content hides before the animator starts.
                activity0.hotWords.loading.setVisibility(View.VISIBLE);
                activity0.hotWords.content.setVisibility(View.GONE);

                activity0.fadeAnimator.start();
                return;
            default:
                SearchActivity activity1 = activity;
                // The activity's current count is saved under "count_hotwords" with a synchronous
                // commit.
                int hotWordCount = activity1.hotWordCount;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity1);
                prefs.edit().putInt("count_hotwords", hotWordCount).commit();
                return;
        }
    }
}

/*
 * Starts a search in the owning SearchActivity when Enter is pressed in the view this listener is
 * attached to.
 */
package app.animation;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;
    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so the search runs once per press and not again when
        // the key is released.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 0) {
            activity.performSearch();
        }
        // Returning false leaves the event unconsumed, so the view's own handling of the key still
        // runs.
        return false;
    }
}

/*
 * Hides the soft keyboard and takes focus away from the search field when the attached list is
 * scrolled down.
 */
package app.animation;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
        public final SearchActivity activity;

        public SearchScrollListener(SearchActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onScrolled(RecyclerView rv, int dx, int dy) {
            // Only a downward scroll (positive dy) with less than 5 pixels of horizontal drift
            // counts. A sideways swipe or an upward scroll leaves the keyboard open.
            if (dy > 0 && Math.abs(dx) < 5) {
                SearchActivity activity_ = activity;
                SearchActivity.hideKeyboard(this.activity);
                activity_.searchInput.clearFocus();
            }
        }
    }

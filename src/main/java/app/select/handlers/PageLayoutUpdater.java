/*
 * Copies the activity's current item size, and any positive column and row counts, onto the first
 * childCount pages of the page container. It then requests a new layout for each page and for the
 * container.
 */
package app.select.handlers;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

public final class PageLayoutUpdater implements Runnable {

    public final SelectAppsActivity activity;
    public final int childCount;
    public final int columns;
    public final int rows;

    public PageLayoutUpdater(SelectAppsActivity activity, int childCount, int columns, int rows) {
        this.activity = activity;
        this.childCount = childCount;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final void run() {
        int i = 0;
        // getChildAt returns null for an index past the last child, so such indexes are skipped.
        while (i < childCount) {
            PageLayout pageLayout = (PageLayout) activity.pageContainer.getChildAt(i);
            if (pageLayout != null) {
                // The item size is read from the activity when run executes, not when the runnable
                // is built.
                int itemWidth = activity.itemWidth;
                int itemHeight = activity.itemHeight;
                pageLayout.itemWidth = itemWidth;
                pageLayout.itemHeight = itemHeight;
                // Non-positive values keep the page's current grid size
                if (columns > 0) {
                    pageLayout.columns = columns;
                }
                if (rows > 0) {
                    pageLayout.rows = rows;
                }
                pageLayout.requestLayout();
            }
            i++;
        }
        // The container's own layout request comes after every page has received its new values.
        activity.pageContainer.requestLayout();
    }
}

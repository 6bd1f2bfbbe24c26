/*
 * Starts a recent-app row's stored intent through DisplayUtils.startActivitySafely, with the
 * owning adapter's activity as the context to launch from.
 */
package recent.apps;

import android.view.View;

import app.support.DisplayUtils;
import model.AppItem;

/** A tap on a recent-app row (kind 0): starts the app. */
public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final RecentAppsAdapter adapter;
    public final AppItem item;

    public AppClickListener(int kind, RecentAppsAdapter adapter, AppItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // If the item has no intent, the tap does nothing.
        if (item.intent != null) {
            DisplayUtils.startActivitySafely(adapter.activity, item.intent);
        }
    }
}

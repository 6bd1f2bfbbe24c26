/*
 * Empty TabView: all four of its lifecycle callbacks do nothing, so a fragment hosting it gets a
 * bare container view.
 */
package app.theme.store;

import android.content.Context;

import com.welrovan.theme.store.TabView;

public final class BlankTabView extends TabView {
    public BlankTabView(Context context) {
        super(context);
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }
}

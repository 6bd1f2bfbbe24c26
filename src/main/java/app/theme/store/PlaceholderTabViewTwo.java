/*
 * TabView whose onCreate, onDestroy, onResume and onStart overrides are empty, so lifecycle calls
 * forwarded to it have no effect.
 */
package app.theme.store;

import android.content.Context;

import com.welrovan.theme.store.TabView;

public final class PlaceholderTabViewTwo extends TabView {
    public PlaceholderTabViewTwo(Context context) {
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

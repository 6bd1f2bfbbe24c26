package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for the ad manager's config refresh (kind 2), which downloads da_cache/da_mix.json from
 * the ad-config host; the host is not in the tree and not available: nothing is fetched, the cached
 * config (if any) stays as it is.
 */
public final class a implements Runnable {
    public final Context context;
    public final int kind;

    public a(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

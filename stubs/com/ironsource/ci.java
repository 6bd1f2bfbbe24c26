package com.ironsource;

import android.view.View;

/**
 * Stand-in for an internal class of the ironSource ad SDK (a view-click relay of its ad units),
 * which the first commit's merged listener app.customize.ClickDispatcher calls. No ad is shown.
 */
public class ci {
    /** The SDK's click handler type. */
    public static class b {
    }

    public static void b(ci relay, b handler, View view) {
    }
}

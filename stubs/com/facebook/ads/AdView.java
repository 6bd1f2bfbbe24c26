package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's banner view (the ad SDK needs its servers): an
 * empty layout that never loads an ad; the accessor runs the View's own method.
 */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}

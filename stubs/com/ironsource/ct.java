package com.ironsource;

import android.content.Context;

/** Stand-in for an ironSource ad SDK internal (ad SDK needs its servers): the call does nothing, no ad. */
public class ct {
    public static void e(Context context, vs first, ts second) {
    }
}

package com.android.billingclient.api;

import android.content.Context;

import uri.IconStrokeUriProvider;

/**
 * Client of the grid-control provider for the icon mask: b is the application context, c the
 * provider access. (Own class under the first commit's name.)
 */
public final class h0_2 {
    public final Context b;
    public final IconStrokeUriProvider c;

    public h0_2(Context context) {
        this.b = context.getApplicationContext();
        this.c = new IconStrokeUriProvider(this.b);
    }
}

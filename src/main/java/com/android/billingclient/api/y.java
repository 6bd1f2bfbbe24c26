package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import app.ads.AdItem;
import app.ads.AdmobAdItem;

/**
 * The ad manager's delayed load of a slot that is not ready: kind 4 over the screen about to show
 * an ad, kind 5 at preload. Only AdMob slots load; the other sources' SDKs are stand-ins. (Own
 * class under the first commit's name.)
 */
public final class y implements Runnable {
    public final int kind;
    public final AdItem item;
    public final Context context;

    public y(int kind, AdItem item, Context context) {
        this.kind = kind;
        this.item = item;
        this.context = context;
    }

    @Override
    public void run() {
        if (item instanceof AdmobAdItem) {
            AdmobAdItem admob = (AdmobAdItem) item;
            if (kind == 4 && context instanceof Activity) {
                admob.activity = (Activity) context;
            }
            admob.reload();
        }
    }
}

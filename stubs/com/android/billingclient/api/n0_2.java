package com.android.billingclient.api;

import android.app.Activity;

import app.ads.AdItem;

/**
 * Stand-in for the in-house cross-promotion load of a zmob slot (kind 1), which asks the
 * promotion service for promotions; the service is not available: no promotion is loaded, so the
 * slot stays not ready.
 */
public final class n0_2 implements Runnable {
    public final int kind;
    public final AdItem item;
    public final Activity activity;

    public n0_2(int kind, AdItem item, Activity activity) {
        this.kind = kind;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

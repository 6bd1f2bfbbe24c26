package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/**
 * The billing screen that shows the store's alternative-billing-only dialog (not in the billing
 * library version of the build). c is the receiver that hears the dialog's billing response
 * (app.animation.ActionDispatcher kind 6, the screen's activity-result callback, sends it there
 * and then finishes the screen).
 */
public class ProxyBillingActivityV2 extends ComponentActivity {

    public ResultReceiver c;
}

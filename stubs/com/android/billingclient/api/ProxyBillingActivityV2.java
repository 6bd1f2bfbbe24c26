package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Play Billing's screen of the alternative-billing-only dialog (a billing library
 * newer than the one served to the build): c is the receiver that hears the dialog's billing
 * response (app.animation.ActionDispatcher kind 6, the screen's activity-result callback, sends
 * it there and then finishes the screen); d is the same for the external-offer dialog
 * (app.animation.ResultDispatcher's activity-result callback). Nothing here opens the store's dialog.
 */
public class ProxyBillingActivityV2 extends ComponentActivity {

    public ResultReceiver c;

    public ResultReceiver d;
}

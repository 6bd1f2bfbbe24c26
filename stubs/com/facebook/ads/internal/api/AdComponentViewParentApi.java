package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Facebook Audience Network SDK's ad-component parent interface (the ad SDK needs
 * its servers: no ad is shown). Only the callbacks the app's delegate implements.
 */
public interface AdComponentViewParentApi {
    void addView(View view);

    void addView(View view, ViewGroup.LayoutParams layoutParams);

    void addView(View view, int index);

    void addView(View view, int index, ViewGroup.LayoutParams layoutParams);

    void addView(View view, int width, int height);

    void bringChildToFront(View view);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setMeasuredDimension(int width, int height);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthSpec, int heightSpec);

    void onVisibilityChanged(View view, int visibility);

    void onWindowFocusChanged(boolean hasFocus);
}

package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The layer over the live wallpaper that shows its live-effect items (null: none).
 */
public class LiveEffectSurfaceView extends View {

    public ArrayList items;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        setVisibility(items == null || items.isEmpty() ? GONE : VISIBLE);
        invalidate();
    }
}

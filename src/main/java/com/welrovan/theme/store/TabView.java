package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of the store: a view that its fragment or pager drives through the host's lifecycle.
 * Every hook does nothing here; pages override what they need.
 */
public class TabView extends FrameLayout {

    /** The applied theme (package or file name) that pages listing themes mark. */
    public String apply;

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    /** Reloads the page's content. */
    public void update() {
    }
}

package com.android.billingclient.api;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.da.config.activity.AppRecommendActivity;
import com.welrovan.plauncher.R;

import java.io.File;

import app.animation.ActionHandler;

/**
 * Kind 2: on the promotion screen's UI thread, shows the promoted app's picture from the file
 * the ActionHandler (second: the AppRecommendActivity) found for it, when the file is there.
 * (Own class under the first commit's name.)
 */
public final class v_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public v_2(Object target, int kind, Object value, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AppRecommendActivity activity = (AppRecommendActivity) ((ActionHandler) target).second;
            File file = (File) value;
            if (file != null && file.exists()) {
                Glide.with(activity).load(file).into((ImageView) activity.findViewById(R.id.recommend_picture));
            }
        }
    }
}

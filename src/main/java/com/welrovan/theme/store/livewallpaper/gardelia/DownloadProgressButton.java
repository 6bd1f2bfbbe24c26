package com.welrovan.theme.store.livewallpaper.gardelia;

import android.content.Context;
import android.util.AttributeSet;

/** The video preview's download button: the live-effect one, with listener mode 0. */
public class DownloadProgressButton extends com.liveeffectlib.views.DownloadProgressButton {

    public DownloadProgressButton(Context context) {
        super(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int listenerMode() {
        return 0;
    }
}

package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gallerio.compat.ParallaxWallpaperActivity;

/**
 * The parallax store's kind of WallpaperActionReceiver (kind 3): "action_show_rate_dialog".
 * WallpaperActionReceiver also serves the live-effect editor, the live-wallpaper services, the
 * local wallpaper page and Glide's connectivity, and stays out of the build until they exist.
 */
public final class ParallaxWallpaperActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public ParallaxWallpaperActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 3: {
                final String action = intent.getAction();
                if (TextUtils.equals(action, "action_show_rate_dialog")) {
                    ((ParallaxWallpaperActivity) target).getClass();
                }
                break;
            }
        }
    }
}

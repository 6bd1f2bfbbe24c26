package app.roundcorner.settings;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import androidx.core.content.ContextCompat;
import rounded.corners.roundcorner.Views.CornerView;
import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

/**
 * Shows the round-corner overlay (cornerView over the whole screen) through the WindowManager, and
 * passes setting changes on to cornerView, shown or not. Once shown, a screen-off while the overlay
 * is on starts the keep-alive OnePixelActivity. Hiding is done by OverlaySwitchListener:
 * through hideMethod on reflectionTarget when useReflection is set, else by removing overlayView.
 */
public final class OverlayWindowHelper {

    public final Context context;
    public CornerView cornerView;
    public WindowManager windowManager;
    public View overlayView;
    public boolean showing;
    public boolean useReflection;
    public Method hideMethod;
    public Object reflectionTarget;
    public BroadcastReceiver screenOffReceiver;

    public OverlayWindowHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        cornerView = new CornerView(context);
    }

    /** Adds the overlay above every app; it lets touches through and ignores focus. */
    public void show() {
        if (showing) {
            return;
        }
        if (overlayView == null) {
            overlayView = cornerView;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(overlayView, params);
        showing = true;
        if (screenOffReceiver == null) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (showing) {
                        context.startActivity(new Intent(context, OnePixelActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            };
            ContextCompat.registerReceiver(context, screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Re-reads the changed settings (corners, radius, colour) into the overlay. */
    public void refresh(boolean selection, boolean radius, boolean color) {
        cornerView.refresh(selection, radius, color);
    }

    /** A style picked in the style grid shows on the overlay at once. */
    public void onStyleSelected(int drawableResId) {
        cornerView.applyStyle(drawableResId);
    }
}

package app.roundcorner.settings;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import rounded.corners.roundcorner.Views.CornerView;

/**
 * Shows the round-corner overlay (cornerView over the whole screen) through the WindowManager, and
 * passes setting changes on to cornerView, shown or not. Hiding is done by OverlaySwitchListener:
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

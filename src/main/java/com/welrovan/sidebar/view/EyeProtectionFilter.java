package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import java.util.Calendar;

import app.wallpaper.util.WallpaperUtils;

/**
 * The eye-protection filter: an amber layer over the screen, in a window of the given type
 * (TYPE_APPLICATION_OVERLAY covers other apps and needs the overlay permission; TYPE_APPLICATION
 * covers only the activity given as context).
 */
public class EyeProtectionFilter {
    /** Strength chosen on the eye-protection screen: 0 light, 1 medium, 2 strong. */
    public static final String PREF_LEVEL = "pref_eye_protection_level";
    private static final int[] ALPHAS = {0x30, 0x50, 0x70};

    private final Context context;
    private final int windowType;
    public View view;

    public EyeProtectionFilter(Context context, int windowType) {
        this.context = context;
        this.windowType = windowType;
    }

    /** Shows the filter while eye protection is on and now lies in its schedule; removes it otherwise. */
    public void refresh() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        boolean show = WallpaperUtils.Companion.isEyeProtectionEnabled(context) && inSchedule(context);
        if (view != null) {
            wm.removeView(view);
            view = null;
        }
        if (show) {
            int level = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_LEVEL, 1);
            view = new View(context);
            view.setBackgroundColor(ALPHAS[level] << 24 | 0xFF8F00);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            wm.addView(view, params);
        }
    }

    /** Whether now is between the start and end times ("H:mm"); the span may cross midnight. */
    public static boolean inSchedule(Context context) {
        int start = minutes(WallpaperUtils.Companion.getProtectionStartTime(context));
        int end = minutes(WallpaperUtils.Companion.getProtectionEndTime(context));
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return start <= end ? current >= start && current < end : current >= start || current < end;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}

package app.support;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Display and platform helpers: feature flags by SDK level, dp conversion, drawable-to-bitmap,
 * system bar styling, safe activity starts and the overlay permission check.
 */
public final class DisplayUtils {

    private static final String TAG = "DisplayUtils";

    /** LauncherApps exists (Android L). */
    public static final boolean HAS_LAUNCHER_APPS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** LauncherApps lists apps per user profile with the N user APIs. */
    public static final boolean HAS_USER_AWARE_LAUNCHER_APPS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean supportsLauncherApps = HAS_LAUNCHER_APPS;
    /** ScriptIntrinsicBlur exists (Android 4.2). */
    public static final boolean canUseBlurIntrinsic = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean isAtLeastT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    /** Dangerous permissions are asked at run time (Android M). */
    public static final boolean requiresRuntimePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /** Images are read with READ_MEDIA_IMAGES instead of the storage permission (Android T). */
    public static final boolean usesMediaPermission = isAtLeastT;
    /** The system photo picker exists (Android T). */
    public static final boolean photoPickerSupported = isAtLeastT;
    /** System bar colours can be set (Android L). */
    public static final boolean tintSystemBars = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** ImageView tint lists exist (Android L). */
    public static final boolean tintSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** App icons are inflated from their XML (themed-icon era, Android T). */
    public static final boolean loadXmlIcons = isAtLeastT;
    /** App icons are inflated from their XML as adaptive icons (Android O). */
    public static final boolean loadXmlIconsCompat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** Set once the app's background initialisation has finished. */
    public static volatile boolean isReady;
    /** Set once the display configuration has been loaded. */
    public static volatile boolean enabled;

    private static DisplayUtils sInstance;

    private final Context context;

    private DisplayUtils(Context context) {
        this.context = context;
    }

    public static synchronized DisplayUtils getInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new DisplayUtils(app != null ? app : context);
        }
        return sInstance;
    }

    /**
     * Returns the system display density as a percentage (100 for a density of 1.0),
     * read from {@code Resources.getSystem()}.
     */
    public static int getDensityPercent() {
        // Truncates toward zero: density 2.625 gives 262.
        return (int) (100 * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** True while a monkey test drives the device: nothing lasting (wallpapers) is changed then. */
    public static boolean isBlocked() {
        return ActivityManager.isUserAMonkey();
    }

    /** Whether the app may draw over other apps (always before Android M). */
    public static boolean isPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Starts the activity; a missing or forbidden target is logged and gives false. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "Unable to start " + intent, e);
            return false;
        }
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    /**
     * The drawable as a bitmap: a BitmapDrawable's own bitmap, else the drawable drawn at its
     * intrinsic size (the launcher icon size when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable, Context context) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int size = am != null ? am.getLauncherLargeIconSize()
                    : dpToPx(48, context.getResources().getDisplayMetrics());
            width = size;
            height = size;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap createIcon(Drawable drawable, Context context) {
        return toBitmap(drawable, context);
    }

    /** Lays the window out behind the system bars, which draw their own backgrounds. */
    public static void configureWindowFlags(Window window) {
        if (tintSystemBars) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** Makes the status and navigation bars transparent. */
    public static void configureWindowBars(Window window) {
        if (tintSystemBars) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /** White status-bar content when lightContent, else dark content (from Android M). */
    public static void updateStatusBarStyle(Activity activity, boolean lightContent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightContent) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

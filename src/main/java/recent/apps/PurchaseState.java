package recent.apps;

import android.util.Log;

import com.android.customization.model.color.ColorSectionArgs;
import com.android.customization.model.color.DispatchRunnable;

import java.util.Locale;

import customization.ApplyCallback;
import wallpaper.WallpaperPageAdapter;

/**
 * Logger of the native-library search (NativeLibLoader.findLibraryEntry): writes each formatted
 * step to the debug log. As the crop holder it keeps the receiver of the cropped bitmap.
 * As the colour section's apply callback (SwitchingRunnable kind 1) it keeps the section and its
 * current and previous page adapters, and on the result posts DispatchRunnable kind 0, which sets
 * the apply state (true on success, false on error) and refreshes the adapters.
 */
public final class PurchaseState implements ApplyCallback, popup.QuickActionPopup.ActionListener {
    public imaging.BitmapReceiver bitmapReceiver;
    public Object section;
    public WallpaperPageAdapter first;
    public WallpaperPageAdapter second;
    /** The shortcut-row role: the row's app and its screen (SearchActivity). */
    public model.AppItem item;
    public Object activity;
    /**
     * The icon customization screen's role, the set-wallpaper dialog's callback: worker keeps the
     * screen's orientation (target), its PrefsManager (eglDisplay), ContextHolder (eglContext) and
     * progress dialog (item); holder pairs the worker (first) with the screen (second).
     */
    public Object worker;
    public Object holder;

    public PurchaseState(Object worker, Object holder, Object activity) {
        this.worker = worker;
        this.holder = holder;
        this.activity = activity;
    }

    public PurchaseState(ShortcutListAdapter adapter, model.AppItem item, com.example.search.SearchActivity activity) {
        this.section = adapter;
        this.item = item;
        this.activity = activity;
    }

    /**
     * A shortcut row's quick action: 100 sends the app to the desktop, 103 shows it there and closes
     * the search screen, 101 and 102 open the app's details.
     */
    @Override
    public void onActionClick(int actionId) {
        android.content.ComponentName component = item.intent == null ? null : item.intent.getComponent();
        if (component == null) {
            return;
        }
        com.example.search.SearchActivity activity = (com.example.search.SearchActivity) this.activity;
        String pkg = activity.getPackageName();
        switch (actionId) {
            case 100:
                activity.sendBroadcast(new android.content.Intent(pkg + ".ACTION_SEND_TO_DESKTOP")
                        .putExtra("componentName", component.toString()).setPackage(pkg));
                android.widget.Toast.makeText(activity, com.welrovan.plauncher.R.string.send_to_desktop_success, android.widget.Toast.LENGTH_SHORT).show();
                break;
            case 101:
            case 102:
                app.support.DisplayUtils.startActivity(activity, new android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", component.getPackageName(), null)).setFlags(276824064));
                break;
            case 103:
                activity.sendBroadcast(new android.content.Intent(pkg + ".ACTION_PISITIONING")
                        .putExtra("componentName", component).setPackage(pkg));
                activity.finish();
                break;
            default:
                break;
        }
    }

    private static final String TAG = "NativeLibLoader";

    public PurchaseState(ColorSectionArgs section, WallpaperPageAdapter first,
                         WallpaperPageAdapter second) {
        this.section = section;
        this.first = first;
        this.second = second;
    }

    public static void debug(String format, Object[] args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    @Override
    public void onSuccess() {
        ((ColorSectionArgs) section).controller.handler.post(
                new DispatchRunnable(this, true, first, second, 0));
    }

    @Override
    public void onError(Throwable error) {
        ((ColorSectionArgs) section).controller.handler.post(
                new DispatchRunnable(this, false, first, second, 0));
    }

    /**
     * Sets the picked wallpaper on destination 0 (home), 1 (lock) or 2 (both) behind a progress
     * dialog; once it is set, the screen applies its other choices (ActionDispatcher 23).
     */
    public void onResult(int destination) {
        app.wallpaper.parallax.EglWallpaperWorker glWorker = (app.wallpaper.parallax.EglWallpaperWorker) worker;
        strokeprefs.PrefsHolder pair = (strokeprefs.PrefsHolder) holder;
        androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) activity;
        app.iconcustom.IconCustomizationFragment fragment = (app.iconcustom.IconCustomizationFragment) pair.second;
        com.android.wallpaper.model.NetworkWallpaperInfo info = (com.android.wallpaper.model.NetworkWallpaperInfo) fragment.wallpaperSection.selectedWallpaper;
        ((settings.ContextHolder) glWorker.eglContext).secondaryPrefs.edit()
                .putInt("pending_wallpaper_set_status", 1).apply();
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(host);
        dialog.setMessage(host.getString(com.welrovan.plauncher.R.string.set_wallpaper_dialog_message));
        dialog.setCancelable(false);
        dialog.show();
        glWorker.item = dialog;
        app.livewallpaper.DrawableTranscoder callback = new app.livewallpaper.DrawableTranscoder();
        callback.paint = glWorker;
        callback.sourceBitmap = host;
        callback.canvas = new app.animation.ActionDispatcher(pair, 23);
        android.graphics.Bitmap bitmap;
        try (java.io.InputStream in = host.getContentResolver().openInputStream(info.uri)) {
            bitmap = android.graphics.BitmapFactory.decodeStream(in);
        } catch (java.io.IOException | SecurityException e) {
            callback.onLoadFailed(e);
            return;
        }
        new app.launcher.util.WallpaperPersister((app.prefs.PrefsManager) glWorker.eglDisplay, info, bitmap, destination, callback).execute();
    }
}

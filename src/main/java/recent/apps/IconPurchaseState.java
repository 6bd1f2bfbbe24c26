package recent.apps;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import app.animation.ActionDispatcher;
import app.iconcustom.IconCustomizationFragment;
import app.launcher.util.WallpaperPersister;
import app.livewallpaper.DrawableTranscoder;
import app.prefs.PrefsManager;
import app.wallpaper.parallax.EglWallpaperWorker;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.plauncher.R;
import settings.ContextHolder;
import strokeprefs.PrefsHolder;

import java.io.IOException;
import java.io.InputStream;

/**
 * The icon customization screen's role of PurchaseState: the set-wallpaper dialog's callback.
 * worker keeps the screen's orientation (target), its PrefsManager (eglDisplay), ContextHolder
 * (eglContext) and progress dialog (item); holder pairs the worker (first) with the screen
 * (second). PurchaseState's other roles are in the build without this one, which needs the screen.
 */
public final class IconPurchaseState {
    public final Object worker;
    public final Object holder;
    public final Object activity;

    public IconPurchaseState(Object worker, Object holder, Object activity) {
        this.worker = worker;
        this.holder = holder;
        this.activity = activity;
    }

    /**
     * Sets the picked wallpaper on destination 0 (home), 1 (lock) or 2 (both) behind a progress
     * dialog; once it is set, the screen applies its other choices (ActionDispatcher 23).
     */
    public void onResult(int destination) {
        EglWallpaperWorker glWorker = (EglWallpaperWorker) worker;
        PrefsHolder pair = (PrefsHolder) holder;
        FragmentActivity host = (FragmentActivity) activity;
        IconCustomizationFragment fragment = (IconCustomizationFragment) pair.second;
        NetworkWallpaperInfo info = (NetworkWallpaperInfo) fragment.wallpaperSection.selectedWallpaper;
        ((ContextHolder) glWorker.eglContext).secondaryPrefs.edit()
                .putInt("pending_wallpaper_set_status", 1).apply();
        ProgressDialog dialog = new ProgressDialog(host);
        dialog.setMessage(host.getString(R.string.set_wallpaper_dialog_message));
        dialog.setCancelable(false);
        dialog.show();
        glWorker.item = dialog;
        DrawableTranscoder callback = new DrawableTranscoder();
        callback.paint = glWorker;
        callback.sourceBitmap = host;
        callback.canvas = new ActionDispatcher(pair, 23);
        Bitmap bitmap;
        try (InputStream in = host.getContentResolver().openInputStream(info.uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            callback.onLoadFailed(e);
            return;
        }
        new WallpaperPersister((PrefsManager) glWorker.eglDisplay, info, bitmap, destination, callback).execute();
    }
}

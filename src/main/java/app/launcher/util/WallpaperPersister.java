/*
 * Applies a static image wallpaper off the main thread, then rewrites the stored metadata for the
 * screens it was applied to. doInBackground encodes the bitmap and hands it to the ColorRanking
 * held in environment.handler. Only when that yields a positive id does it update the home keys
 * (destination 0 or 2) and the lock keys (destination 1 or 2). These keys live in the two
 * SharedPreferences of the ContextHolder found in environment.editors. onPostExecute then runs on
 * the main thread and reports to the DrawableTranscoder callback; on success it also closes the
 * progress dialog and restores the screen orientation through ThemeListAdapter.
 */
package app.launcher.util;

import app.animation.ActionDispatcher;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.livewallpaper.DrawableTranscoder;
import app.prefs.PrefsManager;
import app.wallpaper.parallax.EglWallpaperWorker;

import com.android.wallpaper.model.ImageWallpaperInfo;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.plauncher.R;


import settings.ContextHolder;
import colors.ColorRanking;
import app.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

/**
 * Like any AsyncTask, an instance can be executed only once; destination 0 means home only, 1 lock
 * only, and 2 both screens.
 */
public final class WallpaperPersister extends AsyncTask<Void, Void, Boolean> {
    public final PrefsManager environment;
    public final NetworkWallpaperInfo wallpaperInfo;
    /**
     * Not final because a home apply replaces it with the bitmap read back from the system
     * wallpaper, and that bitmap is the one hashed.
     */
    public Bitmap bitmap;
    public final int destination;
    /**
     * Receives onLoadFailed on failure; on success, onPostExecute uses its paint, sourceBitmap and
     * canvas fields.
     */
    public final DrawableTranscoder callback;

    public WallpaperPersister(PrefsManager environment, NetworkWallpaperInfo wallpaperInfo,
                              Bitmap bitmap, int destination, DrawableTranscoder callback) {
        this.environment = environment;
        this.wallpaperInfo = wallpaperInfo;
        this.bitmap = bitmap;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        // Stays 0 when the bitmap is null or the write throws, which makes the task return FALSE
        // below.
        int id = 0;
        // Maps the destination to WallpaperManager's FLAG_SYSTEM (1), FLAG_LOCK (2) or both (3)
        int which = destination == 0 ? 1 : destination == 1 ? 2 : 3;
        ImageWallpaperInfo imageWallpaperInfo = (ImageWallpaperInfo) wallpaperInfo;
        imageWallpaperInfo.getClass();
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect; if compression fails,
            // the raw bitmap goes to setBitmap instead.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            ColorRanking colorRanking = (ColorRanking) environment.handler;
            if (compressed) {
                try {
                    byte[] bytes = outputStream.toByteArray();
                    id = colorRanking.setStream(new ByteArrayInputStream(bytes), true, which);
                } catch (IOException e) {
                    Log.e("WallpaperPersister", "unable to write stream to wallpaper manager");
                }
            } else {
                Log.e("WallpaperPersister", "unable to compress wallpaper");
                try {
                    id = colorRanking.setBitmap(bitmap, which, true);
                } catch (IOException e) {
                    Log.e("WallpaperPersister", "unable to set wallpaper");
                }
            }
        } else {
            Log.e("WallpaperPersister", "Both the wallpaper bitmap and input stream are null so we're unable to set any kind of wallpaper here.");
        }
        // Any non-positive id ends the task before any preference is touched, so a failed apply
        // leaves the stored metadata unchanged.
        if (id <= 0) {
            return Boolean.FALSE;
        }

        // This must run before the home branch below, which removes these home keys; it applies
        // only to a home-only apply on API 24+ while presentation mode is 2.
        if (destination == 0
                && ((ContextHolder) environment.editors).prefs.getInt("wallpaper_presentation_mode", 1) == 2
                && Build.VERSION.SDK_INT >= 24) {
            // Carries the home wallpaper's metadata over to the lock screen
            String[] attributionLines = new String[3];
            ContextHolder ch = (ContextHolder) environment.editors;
            SharedPreferences prefs = ch.prefs;
            attributionLines[0] = prefs.getString("home_wallpaper_attribution_line_1", null);
            attributionLines[1] = prefs.getString("home_wallpaper_attribution_line_2", null);
            attributionLines[2] = prefs.getString("home_wallpaper_attribution_line_3", null);
            ch.setAttribution(Arrays.asList(attributionLines));
            String actionUrl = ch.prefs.getString("home_wallpaper_action_url", null);
            ch.prefs.edit().putString("lock_wallpaper_action_url", actionUrl).apply();
            String actionLabel = ch.prefs.getString("home_wallpaper_action_label", null);
            int actionLabelRes;
            if (actionLabel == null) {
                actionLabelRes = 0;
            } else {
                Context context = ch.context;
                // getIdentifier returns 0 for an unknown name, so a name that no longer resolves
                // is stored the same as a missing one.
                actionLabelRes = context.getResources().getIdentifier(actionLabel, "string", context.getPackageName());
            }
            ch.setActionResource(actionLabelRes, "lock_wallpaper_action_label");
            String actionIcon = ch.prefs.getString("home_wallpaper_action_icon", null);
            int actionIconRes;
            if (actionIcon == null) {
                actionIconRes = 0;
            } else {
                Context context = ch.context;
                actionIconRes = context.getResources().getIdentifier(actionIcon, "drawable", context.getPackageName());
            }
            ch.setActionResource(actionIconRes, "lock_wallpaper_action_icon");
            String collectionId = ch.prefs.getString("home_wallpaper_collection_id", null);
            ch.prefs.edit().putString("lock_wallpaper_collection_id", collectionId).apply();
            // Argument 2 is the value that which uses for the lock screen; the lock id goes into
            // secondaryPrefs alongside the other id keys.
            int lockWallpaperId = ((ColorRanking) environment.handler).getWallpaperId(2);
            ch.secondaryPrefs.edit().putInt("lock_wallpaper_id", lockWallpaperId).apply();
        }

        // Destination 2 runs both this branch and the lock branch below, and each records the same
        // id.
        if (destination == 0 || destination == 2) {
            ContextHolder ch = (ContextHolder) environment.editors;
            SharedPreferences prefs = ch.secondaryPrefs;
            String oldBackingFile = prefs.getString("home_wallpaper_backing_file", null);
            // The previous backing file is deleted from disk before the key that names it is
            // removed.
            if (!TextUtils.isEmpty(oldBackingFile)) {
                new File(oldBackingFile).delete();
            }
            ch.prefs.edit().remove("home_wallpaper_attribution_line_1")
                    .remove("home_wallpaper_attribution_line_2").remove("home_wallpaper_attribution_line_3")
                    .remove("home_wallpaper_action_url").remove("home_wallpaper_action_label")
                    .remove("home_wallpaper_action_icon").remove("home_wallpaper_hash_code").apply();
            ch.secondaryPrefs.edit().remove("home_wallpaper_package_name").remove("home_wallpaper_id")
                    .remove("home_wallpaper_remote_id").remove("home_wallpaper_service_name")
                    .remove("home_wallpaper_base_image_url").remove("home_wallpaper_backing_file").apply();
            ch = (ContextHolder) environment.editors;
            // The home id is stored only on API 24+, while the lock branch stores its id on every
            // level.
            if (Build.VERSION.SDK_INT >= 24) {
                ch.secondaryPrefs.edit().putInt("home_wallpaper_id", id).apply();
            }

            WallpaperManager wallpaperManager = (WallpaperManager) environment.context;
            // The cached wallpaper is dropped so that getDrawable below returns the image just
            // set, not the earlier one.
            wallpaperManager.forgetLoadedWallpaper();
            ColorRanking colorRanking = (ColorRanking) environment.handler;
            WallpaperManager wm = colorRanking.wallpaperManager;
            Object wallpaperDrawable;
            try {
                wallpaperDrawable = wm.getDrawable();
            } catch (Exception e) {
                // If reading the current drawable throws, the built-in default drawable is hashed
                // instead.
                wallpaperDrawable = wm.getBuiltInDrawable();
            }
            // The cast assumes a BitmapDrawable; the read-back bitmap replaces the field, and its
            // hash is stored as home_wallpaper_hash_code.
            bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            long hash = FileUtils.hash(bitmap);
            WallpaperColorWrap.b(bitmap);

            ch.prefs.edit().putLong("home_wallpaper_hash_code", hash).apply();
            Context context = (Context) environment.cache;
            List<String> attributions = imageWallpaperInfo.b(context);
            prefs = ch.prefs;
            SharedPreferences.Editor edit = prefs.edit();
            if (attributions.size() > 0) {
                edit = edit.putString("home_wallpaper_attribution_line_1", attributions.get(0));
            }
            if (attributions.size() > 1) {
                edit = edit.putString("home_wallpaper_attribution_line_2", attributions.get(1));
            }
            // Both arms end with a single apply on the one editor, so all written lines commit
            // together.
            if (attributions.size() > 2) {
                edit.putString("home_wallpaper_attribution_line_3", attributions.get(2)).apply();
            } else {
                edit.apply();
            }
            ch.secondaryPrefs.edit().putString("home_wallpaper_base_image_url", null).apply();
            ch.prefs.edit().putString("home_wallpaper_action_url", null).apply();
            // The label and icon are reset to the explore string and icon, and the collection id
            // to the image collection default.
            ch.setActionResource(R.string.explore, "home_wallpaper_action_label");
            ch.setActionResource(R.drawable.ic_explore_24px, "home_wallpaper_action_icon");
            String defaultCollectionId = context.getString(R.string.image_wallpaper_collection_id);
            ch.prefs.edit().putString("home_wallpaper_collection_id", defaultCollectionId).apply();
            ch.secondaryPrefs.edit().putString("home_wallpaper_remote_id", null).apply();
            SharedPreferences extras = ch.secondaryPrefs;
            // Recorded only once, because 0 means unset: later applies keep the first value, an
            // eight-digit yyyyMMdd integer taken in UTC with Locale.US digits.
            if (extras.getInt("first_wallpaper_apply_date_since_setup", 0) == 0) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                int dateValue = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()));
                extras.edit().putInt("first_wallpaper_apply_date_since_setup", dateValue).apply();
            }
            if (TextUtils.isEmpty(null)) {
                String.valueOf(hash);
            }
            ch.getClass();
            // Presentation mode goes back to 1, so the carry-over block above runs again only
            // after something sets it to 2.
            ch.prefs.edit().putInt("wallpaper_presentation_mode", 1).apply();
        }

        Boolean success;
        // Mirrors the home branch for the lock keys, but passes attributions through
        // setAttribution and computes the hash from the lock wallpaper file rather than from a
        // drawable.
        if (destination == 1 || destination == 2) {
            ContextHolder ch = (ContextHolder) environment.editors;
            SharedPreferences prefs = ch.secondaryPrefs;
            String oldBackingFile = prefs.getString("lock_wallpaper_backing_file", null);
            if (!TextUtils.isEmpty(oldBackingFile)) {
                new File(oldBackingFile).delete();
            }
            ch.prefs.edit().remove("lock_wallpaper_attribution_line_1")
                    .remove("lock_wallpaper_attribution_line_2").remove("lock_wallpaper_attribution_line_3")
                    .remove("lock_wallpaper_action_url").remove("lock_wallpaper_action_label")
                    .remove("lock_wallpaper_action_icon").remove("lock_wallpaper_collection_id")
                    .remove("lock_wallpaper_hash_code").apply();
            ch.secondaryPrefs.edit().remove("lock_wallpaper_id").remove("lock_wallpaper_backing_file")
                    .remove("lock_wallpaper_remote_id").apply();
            ch = (ContextHolder) environment.editors;
            // Unlike the home id, the lock id is written on every API level.
            ch.secondaryPrefs.edit().putInt("lock_wallpaper_id", id).apply();
            Context context = (Context) environment.cache;
            ch.setAttribution(imageWallpaperInfo.b(context));
            ch.prefs.edit().putString("lock_wallpaper_action_url", null).apply();
            ch.setActionResource(R.string.explore, "lock_wallpaper_action_label");
            ch.setActionResource(R.drawable.ic_explore_24px, "lock_wallpaper_action_icon");
            String defaultCollectionId = context.getString(R.string.image_wallpaper_collection_id);
            ch.prefs.edit().putString("lock_wallpaper_collection_id", defaultCollectionId).apply();
            Bitmap lockBitmap = null;
            ch.secondaryPrefs.edit().putString("lock_wallpaper_remote_id", null).apply();
            SharedPreferences extras = ch.secondaryPrefs;
            if (extras.getInt("first_wallpaper_apply_date_since_setup", 0) == 0) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                int dateValue = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()));
                extras.edit().putInt("first_wallpaper_apply_date_since_setup", dateValue).apply();
            }
            ParcelFileDescriptor pfd = null;
            try {
                // Argument 2 again selects the lock screen, as with getWallpaperId above.
                pfd = ((ColorRanking) environment.handler).getWallpaperFile(2);
            } catch (Exception e) {
                // The lock wallpaper hash is then left unset
            }
            if (pfd != null) {
                InputStream stream = null;
                try {
                    // The stream is closed in the finally block whether decoding succeeds or not.
                    stream = new FileInputStream(pfd.getFileDescriptor());
                    lockBitmap = BitmapFactory.decodeStream(stream);
                    pfd.close();
                } catch (Exception e) {
                    Log.e("WallpaperPersister", "IO exception when closing the file descriptor.");
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            Log.e("WallpaperPersister", "IO exception when closing the input stream for the lock screen WP.");
                        }
                    }
                }
                // A null decode leaves lock_wallpaper_hash_code as removed by the clear above.
                if (lockBitmap != null) {
                    long lockWallpaperHashCode = FileUtils.hash(lockBitmap);
                    ch.prefs.edit().putLong("lock_wallpaper_hash_code", lockWallpaperHashCode).apply();
                }
            }
        }

        ((ContextHolder) environment.editors).secondaryPrefs.edit().remove("daily_rotation_timestamps")
                .remove("daily_wallpaper_enabled_timestamp").apply();
        // Every successful apply reaches this point after the daily rotation timestamps are
        // cleared above, whichever screens were updated.
        success = Boolean.TRUE;
        return success;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        DrawableTranscoder drawableTranscoder = callback;
        // success is never null here, since doInBackground returns only TRUE or FALSE.
        if (success.booleanValue()) {
            // If the worker's target Optional is present, its orientation goes to ThemeListAdapter
            // kind 0, which applies it and then empties the Optional so it is used once.
            EglWallpaperWorker glWallpaperWorker = (EglWallpaperWorker) drawableTranscoder.paint;
            ContextHolder ch = (ContextHolder) glWallpaperWorker.eglContext;
            // pending_wallpaper_set_status is reset to 0 only on success; a failure leaves it as
            // it was.
            ch.secondaryPrefs.edit().putInt("pending_wallpaper_set_status", 0).apply();
            Dialog dialog = (ProgressDialog) glWallpaperWorker.item;
            // The reference is cleared after dismissal, so a later success finds no dialog to
            // dismiss again.
            if (dialog != null) {
                dialog.dismiss();
                glWallpaperWorker.item = null;
            }
            ((Optional) glWallpaperWorker.target).ifPresent(new ThemeListAdapter(glWallpaperWorker, (FragmentActivity) drawableTranscoder.sourceBitmap, 0));
            ((ActionDispatcher) drawableTranscoder.canvas).onSuccess();
            ArrayList wallpaperStateCallbacks = ((WallpaperState) environment.changes).items;
            if (wallpaperStateCallbacks.size() > 0) {
                wallpaperStateCallbacks.get(0).getClass();
                throw new ClassCastException();
            }
            return;
        }
        // Failure passes null, since a non-positive id carries no exception object.
        drawableTranscoder.onLoadFailed(null);
    }
}

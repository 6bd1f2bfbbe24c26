/*
 * The three callbacks share mediaPlayer: onSurfaceCreated builds it from the stored path,
 * onVisibilityChanged starts or pauses it, and onSurfaceDestroyed releases it and sets it back to
 * null. The other two callbacks check for null, so no path, or a destroyed surface, makes them do
 * nothing.
 */
package gardelia.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

/**
 * The video wallpaper's engine: a looping MediaPlayer on the wallpaper surface playing the path in
 * "video_path_name"/"video_path", at half volume when "wallpaper_has_voice" is set, else muted.
 * It plays while visible and is released with the surface.
 */
public final class VideoEngine extends GardeLiaService.Engine {

    public final GardeLiaService service;
    public MediaPlayer mediaPlayer;

    public VideoEngine(GardeLiaService service) {
        // Java's syntax for creating an inner class instance bound to its outer object: the Engine
        // belongs to this service.
        service.super();
        this.service = service;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // MODE_MULTI_PROCESS makes the preferences file be reread, so a path saved by another
        // process is seen.
        String path = service.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).getString("video_path", null);
        if (path == null) {
            return;
        }
        // If any step below throws, the player stays set but unprepared; a later start in
        // onVisibilityChanged throws IllegalStateException, which that method catches.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setDataSource(path);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
            // With sound on, both channels play at 0.5; otherwise both are 0.
            float volume = prefs.getBoolean("wallpaper_has_voice", false) ? 0.5f : 0f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(true);
            // Prepares synchronously, so start can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (visible) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            // not prepared: nothing to play
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Released before the surface goes, so the player no longer draws to it; nulling it
            // keeps the other callbacks from using a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onSurfaceDestroyed(holder);
    }
}

/*
 * Plays a video file into the wallpaper surface through one MediaPlayer that startPlayback creates
 * and release frees. The player prepares asynchronously, and only its prepared callback seeks,
 * sets the speed and starts it. isPrepared is true only while the current player is prepared, so
 * onPause and onResume check it before touching mediaPlayer. The surface holder is stored apart
 * from the player, so either may arrive first.
 */
package video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.talranor.renderer.Renderer;

/**
 * Video effect: plays videoPath silently and in a loop straight into the wallpaper surface, at
 * playbackSpeed, starting at seekPosition. Pausing keeps the position for the next start.
 */
public class PlaybackController extends Renderer {
    public Context context;
    public String videoPath;
    public int seekPosition;
    public float playbackSpeed = 1f;
    public boolean isPrepared;
    public MediaPlayer mediaPlayer;
    private SurfaceHolder holder;

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        // Kept even without a player, so that startPlayback can attach it later; a null holder
        // detaches the surface.
        this.holder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(holder == null ? null : holder.getSurface());
        }
    }

    /** Starts videoPath from seekPosition; a running video is dropped first. */
    public void startPlayback() {
        // Frees any earlier player and clears isPrepared before the new one replaces it.
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(videoPath);
        } catch (IOException | RuntimeException e) {
            Log.w("PlaybackController", "cannot play " + videoPath, e);
            // Leaves mediaPlayer null and isPrepared false, so the pause and resume hooks do
            // nothing.
            release();
            return;
        }
        player.setLooping(true);
        player.setVolume(0f, 0f);
        if (holder != null) {
            player.setSurface(holder.getSurface());
        }
        player.setOnPreparedListener(mp -> {
            // A player replaced by a later startPlayback may still finish preparing; it is ignored
            // here.
            if (mp != mediaPlayer) {
                return;
            }
            isPrepared = true;
            mp.seekTo(seekPosition);
            try {
                mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(playbackSpeed));
            } catch (RuntimeException e) {
                Log.w("PlaybackController", "speed " + playbackSpeed + " refused", e);
            }
            mp.start();
        });
        player.prepareAsync();
    }

    @Override
    public void onPause() {
        if (isPrepared && mediaPlayer.isPlaying()) {
            // The saved position is where the next startPlayback seeks to.
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        if (isPrepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        // Cleared so that a later startPlayback does not attach a destroyed surface.
        holder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }
}

/*
 * Holds a SurfaceView's MediaPlayer and surface state; the prepared listeners set the prepared
 * flag once playback starts.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class VideoPlayer {
    public final SurfaceView surfaceView;
    public boolean prepared;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;

    public VideoPlayer(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * A null mediaPlayer makes this do nothing; from API 26 it seeks to the closest frame, and
     * below that the int overload needs timeMillis to fit in an int.
     */
    public final void seekTo(long timeMillis) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(timeMillis, MediaPlayer.SEEK_CLOSEST);
            }
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) timeMillis);
        }
    }
}

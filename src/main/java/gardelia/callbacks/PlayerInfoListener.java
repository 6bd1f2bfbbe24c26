/*
 * Turns looping on at every info event and reports only the video rendering start event as
 * handled.
 */
package gardelia.callbacks;

import android.media.MediaPlayer;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public PlayerInfoListener() {
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.setLooping(true);
        return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    }
}

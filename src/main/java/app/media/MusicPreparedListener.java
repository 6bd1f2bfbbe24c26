/*
 * When the MediaPlayer finishes preparing, starts playback, sets the owning VideoPlayer's prepared
 * flag, and enables looping so the track repeats.
 */
package app.media;

import android.media.MediaPlayer;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoPlayer player;

    public MusicPreparedListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        player.prepared = true;
        mediaPlayer.setLooping(true);
    }
}

/*
 * Mutes a prepared player and installs PlayerInfoListener, which turns looping on once info events
 * arrive.
 */
package gardelia.callbacks;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public PlayerPreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0F, 0F);
        mediaPlayer.setOnInfoListener(new PlayerInfoListener());
    }
}

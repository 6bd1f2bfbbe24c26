/*
 * When playback completes, detaches the player from its display, resets it to the idle state and
 * attaches the activity's video view surface again, so the player can be set up anew.
 */
package gardelia.callbacks;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewActivity activity;

    public PlayerCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.setDisplay(activity.videoView.getHolder());
        }
    }
}

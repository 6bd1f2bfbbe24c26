/*
 * Passes every MediaPlayer error to the preview activity's handlePlaybackError; returning false
 * makes MediaPlayer also call the completion listener, if one is set.
 */
package gardelia.callbacks;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPreviewActivity activity;

    public PlayerErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.handlePlaybackError();
        return false;
    }
}

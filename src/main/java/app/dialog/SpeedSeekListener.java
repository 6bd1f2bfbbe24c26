/*
 * Seek bar listener whose type chooses what progress changes: a LayerSettingsSheet item's rotation
 * or Z parallax, or the playback speed of a PreviewActivity's video. Speed changes apply live
 * while the bar is dragged. When the drag ends, the controller's current speed is saved as JSON to
 * the VideoItem's config file. The rotation and direction bars save nothing on release.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liveeffectlib.BaseConfigItem;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.VideoItem;

import video.PlaybackController;

import helper.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
  // 0: layer rotation, 1: layer direction, otherwise the video playback speed
  public final int type;
  public final Object target;
  /**
   * A TextView label for types 0 and 1, and a VideoItem for the speed type. The casts in each
   * branch depend on this.
   */
  public final Object extra;

  public SpeedSeekListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
          case 0:
                // Rotation takes the raw progress value, in degrees.
                float rotation = i;
                BaseConfigItem sizeItem = ((LayerSettingsSheet) target).item;
                if (sizeItem != null) {
                    // The rotation label is updated only when an item is selected.
                    sizeItem.rotation = rotation;
                    ((TextView) this.extra).setText(i+"");
                }
                return;
            case 1:
                // Uses the same centered mapping as the other direction bars, e.g. 5 gives -0.5.
                // This bar sets parallaxZ.
                float direction = (i - 10) / 10.0f;
                ((TextView) this.extra).setText(direction+"");
                BaseConfigItem directionItem = ((LayerSettingsSheet) target).item;
                if (directionItem != null) {
                    directionItem.parallaxZ = direction;
                }
                return;
            default:
                // Example: progress 50 gives speed 1.0, normal playback, and progress 100 gives
                // 2.0.
                float speed = (i / 100.0f) * 2.0f;
                PreviewActivity previewActivity = (PreviewActivity) target;
                // The activity keeps the speed even when no playback controller exists yet.
                previewActivity.playbackSpeed = speed;
                if (previewActivity.previewRenderer.getPlaybackController() != null) {
                    PlaybackController controller = previewActivity.previewRenderer.getPlaybackController();
                    controller.playbackSpeed = previewActivity.playbackSpeed;
                    try {
                        MediaPlayer mediaPlayer = controller.mediaPlayer;
                        // Params are applied only once the player is prepared; before that only
                        // controller.playbackSpeed changes. Exceptions are logged and dropped.
                        if (mediaPlayer != null && controller.isPrepared) {
                            // setSpeed is applied to the player's current params, so their other
                            // settings carry over.
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(controller.playbackSpeed));
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
          default:
        }
    }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
          case 0:
            case 1:
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                if (previewActivity.previewRenderer.getPlaybackController() != null) {
                    PlaybackController controller = previewActivity.previewRenderer.getPlaybackController();
                    controller.getClass();
                    // Saves the controller's speed, not the activity's, as a JSON object with a
                    // "speed" key. Nothing is saved when there is no controller.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // JSONObject rejects NaN and infinite doubles. On failure the error is
                        // printed and the empty object is still written.
                        jSONObject.put("speed", (double) controller.playbackSpeed);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String json = jSONObject.toString();
                    AnalyticsHelper.writeString(VideoItem.getConfigPath(previewActivity, ((VideoItem) this.extra).name), json);
                    return;
                }
                return;
        }
    }
}

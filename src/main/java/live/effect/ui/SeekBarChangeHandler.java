/*
 * One seek-bar listener shared by several screens: mode picks which class target is cast to and
 * what the progress value drives. Progress changes are applied live to renderers, preview views or
 * a decoration listener. When the user lets go, modes 0 and 1 also save their value to
 * preferences, and mode 1 then broadcasts a change notice within its own package. target must be
 * of the class that the mode's branch casts to, or a ClassCastException follows.
 */
package live.effect.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.PlayView;

import app.iconcustom.IconDecLocationSheet;
import app.iconcustom.IconDecorationListener;

import com.welrovan.plauncher.databinding.PicMotionBinding;

import util.Preconditions;

import rgblight.LightEffectConfig;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final Object target;

    public SeekBarChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Modes 0 to 4 each name one screen; any other value falls to the default branch.
        switch (mode) {
            case 0:
                // The seek bar is inverted: more progress means a shorter cycle time
                int speed = 20000 - progress;
                // Example: progress 5000 gives a cycle of 15000, and the play view gets duration
                // and current time 12000, which is 80% of the cycle.
                PicMotionBinding facade = ((PicMotionActivity) target).binding;
                PicMotionRenderer r = facade.picMotionView.glRenderer.renderer;
                r.speedTime = speed;
                r.startTime = 0L;
                PlayView playView = facade.playView;
                // The clamp keeps the duration at 0 if progress ever exceeds 20000 and the cycle
                // turns negative.
                playView.duration = Math.max(0, (int) (speed * 0.8F));
                playView.currentTime = Math.max(0, playView.duration);
                playView.invalidate();
                break;
            case 1:
                PreviewActivity pa = (PreviewActivity) target;
                // Maps progress to a fraction, so progress 50 gives a sensitivity of 0.5.
                pa.sensitivityX = progress * 1f / 100;
                break;
            case 2:
                // Offset by 80, so progress 0 means 80% and progress 20 means 100%.
                float scale = (progress + 80) / 100f;
                IconDecLocationSheet sheet = (IconDecLocationSheet) target;
                IconDecorationListener listener = sheet.listener;
                // With no listener attached, both the scale callback and the percent label are
                // skipped.
                if (listener != null) {
                    listener.onScaleChanged(scale);
                    sheet.binding.scaleText.setText((int) (scale * 100) + "%");
                }
                break;
            case 3:
                // Progress of 10 or below is ignored, and the previous speed stays in place.
                if (progress > 10) {
                    BreathLightSettingActivity breath = (BreathLightSettingActivity) target;
                    breath.speed = progress;
                    // The preview's renderer is updated only when it exists; the activity field
                    // changes anyway.
                    if (breath.previewView.getRenderer() != null) {
                        breath.previewView.getRenderer().speed = breath.speed;
                    }
                }
                break;
            case 4:
                RGBLightSettingActivity rgb = (RGBLightSettingActivity) target;
                // Mode 4 has no lower bound: any progress, including 0, is written to the activity
                // and the light config.
                rgb.speed = progress;
                LightEffectConfig config = rgb.previewView.getLightConfig();
                config.speed = progress;
                config.update();
                break;
            default:
                // As in mode 3, progress of 10 or below leaves the speed unchanged.
                if (progress > 10) {
                    LiveEffectSettingActivity liveEffect = (LiveEffectSettingActivity) target;
                    liveEffect.speed = progress;
                    liveEffect.previewView.getRenderer().speed = liveEffect.speed;
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                PicMotionActivity pma = (PicMotionActivity) target;
                // Recomputes the same inverted cycle time from the bar's final progress, rather
                // than from the renderer, before saving it.
                int speed = 20000 - pma.binding.speedSeekBar.getProgress();
                Preconditions.putInt(Preconditions.getPrefs(pma), "pref_pic_motion_speed_time", speed);
                break;
            case 1:
                PreviewActivity activity = (PreviewActivity) target;
                float speedX = activity.sensitivityX;
                // The preference is written with apply(), and setPackage limits the broadcast to
                // this app's own receivers.
                Preconditions.getPrefs(activity).edit().putFloat("parallax_wallpaper_sensitivity_x", speedX).apply();
                Intent it = new Intent();
                it.setAction("action_parallax_sensitivity_change");
                it.setPackage(activity.getPackageName());
                activity.sendBroadcast(it);
                break;
            // Other modes save nothing on release; their values live only in the target's fields.
            default:
                break;
        }
    }
}

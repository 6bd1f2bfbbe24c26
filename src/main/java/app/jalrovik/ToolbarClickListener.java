/*
 * Click handler that acts according to action. Action 0 zooms the preview in by one step and
 * updates the percentage label; any other value makes the activity refresh its icons with false.
 */
package app.jalrovik;

import android.view.View;

import com.galnerel.edit.studio.MainActivity;

import kotlin.math.MathKt;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity mainActivity;
        switch (this.action) {
            case 0:
                int zoomFlag = MainActivity.DEFAULT_FLAG;
                mainActivity = this.activity;
                // Zoom in by 10%, capped at 200%
                float newValue = mainActivity.getBinding().previewLayout.getScaleX() + 0.1f;
                // Worked values: a scale of 1.95 becomes 2.05, is clamped to 2.0 and shows 200%; a
                // scale of 1.0 becomes 1.1 and shows 110%.
                if (newValue > 2.0F) {
                    newValue = 2.0F;
                }
                mainActivity.getBinding().scaleText.setText(MathKt.roundToInt(100 * newValue) + "%");
                mainActivity = this.activity;
                // The label shows the target at once while the scale animates toward it over 200
                // ms, so a quick second click starts from the partly animated scaleX.
                mainActivity.getBinding().previewLayout.animate().scaleX(newValue).scaleY(newValue).setDuration(200L).start();
                break;

            default:
                int refreshFlag = MainActivity.DEFAULT_FLAG;
                this.activity.refreshIcons(false);
        }
    }
}

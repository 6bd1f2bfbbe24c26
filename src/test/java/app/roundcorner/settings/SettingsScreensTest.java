/*
 * Exercises four screens under Robolectric. These are the usage-stats screen without usage access,
 * the edge-light switch and colour swatches, the video selector after a refused permission, and
 * the overlay prompt routed through DialogClickListener. Each test clicks views or dialog buttons,
 * then checks the started intents, saved preferences or activity fields.
 */
package app.roundcorner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.theme3.DialogClickListener;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rounded.corners.roundcorner.MainActivity;
import settings.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Clicks a button on the newest AlertDialog, then idles the main looper. This lets any posted
     * result, such as a started activity or a finish, happen before the caller checks it.
     */
    private static void clickButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutUsageAccessTheGuideOpensInANewTask() {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_IGNORED for this uid and package makes usage access count as not granted, so a
        // dialog is expected on creation.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppStatsApplicationActivity activity = Robolectric.buildActivity(AppStatsApplicationActivity.class).setup().get();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionHelperActivity.class.getName(), guide.getComponent().getClassName());
        // Comparing the whole flags value checks that FLAG_ACTIVITY_NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, guide.getFlags());
    }

    @Test
    public void theEdgeLightSwitchSavesAndHidesItsSettings() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        ((CompoundButton) activity.findViewById(R.id.rgb_light_switch)).setChecked(false);
        assertFalse(activity.effectManager.getConfig().rgbEnabled);
        assertEquals(View.GONE, activity.rgbSettingsView.getVisibility());
        // The default here is true, so a false result can only have been written by the switch.
        assertFalse(PrefUtils.getPrefs(activity).getBoolean("pref_marquee_enable", true));
    }

    @Test
    public void aColourSwatchOpensThePickerAndThePickedColourLightsTheEdge() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        LinearLayout swatches = (LinearLayout) activity.findViewById(R.id.rgb_light_colors);
        // Tapping the first swatch opens the picker, which is taken to be the most recently shown
        // dialog.
        swatches.getChildAt(0).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.pickerView.setColor(0xFF123456);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first and the last colour both hold the picked value after a pick on swatch 0. The
        // effect config and the swatch drawable follow the same value.
        int last = activity.colors.length - 1;
        assertEquals(0xFF123456, activity.colors[0]);
        assertEquals(0xFF123456, activity.colors[last]);
        assertEquals(0xFF123456, activity.effectManager.getConfig().colors[0]);
        assertEquals(0xFF123456, ((ColorDrawable) ((ImageView) swatches.getChildAt(0)).getDrawable()).getColor());
    }

    @Test
    public void refusedVideoAccessOffersTheAppSettingsOrCloses() {
        VideoSelectorActivity activity = Robolectric.buildActivity(VideoSelectorActivity.class).setup().get();
        // Request code 2 with empty permission and result arrays grants nothing, so the screen
        // shows its dialog.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // openedSettings records that the settings page was opened.
        assertTrue(activity.openedSettings);

        // A second refusal shows the dialog again, and this time the negative button closes the
        // screen.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOverlayPromptOfDialogClickListenerOpensThePermissionPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogInterface dialog = new android.app.AlertDialog.Builder(activity).create();
        // With mode 2, a click on this listener starts the overlay-permission settings page.
        new DialogClickListener(new OverlaySwitchListener(activity, 0), 2).onClick(dialog, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", intent.getAction());
        // The data is package: followed by this app's package name, so the settings page opens on
        // this app.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}

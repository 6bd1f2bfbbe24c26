/*
 * Exercises the round-corner settings through MainActivity and CornerStyleActivity under
 * Robolectric, checking each UI action against both SharedPreferences and live state. The enable
 * switch is expected to drive pref_enable_corner, the overlay helper's showing flag and the
 * settings panel's visibility. The corner chooser dialog, the radius seek bar and the style grid
 * each write one preference and update the drawn CornerView or the preview. Overlay permission is
 * faked per test through ShadowSettings, before the activity is built.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import rounded.corners.roundcorner.Views.CornerView;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerTest {

    /**
     * These are the application's default preferences, where the assertions expect the app's saved
     * settings.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchShowsTheOverlayAndTheChosenCornersAreSavedAndDrawn() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.corner_settings).getVisibility());

        activity.enableSwitch.setChecked(true);
        assertTrue(prefs().getBoolean("pref_enable_corner", false));
        assertTrue(activity.overlayWindowHelper.showing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.corner_settings).getVisibility());

        activity.findViewById(R.id.btn_choose_corner).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 1 is built straight from the dialog's adapter with a fresh ListView parent, instead
        // of searching the list's laid-out children.
        View row = ((ListView) shadowOf(dialog).getView()).getAdapter().getView(1, null, new ListView(activity));
        ((CheckBox) row.findViewById(R.id.cb_choose_corner)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler may post work, so the main looper is idled before
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Each corner is saved as one boolean followed by a comma, so unticking row 1 of four
        // ticked rows gives true,false,true,true, and the overlay's corners array uses the same
        // indices.
        assertEquals("true,false,true,true,", prefs().getString("pref_corner_selected", null));
        CornerView overlay = (CornerView) activity.overlayWindowHelper.overlayView;
        assertFalse(overlay.corners[1]);
        assertTrue(overlay.corners[0]);

        ((SeekBar) activity.findViewById(R.id.sb_corner_radius)).setProgress(30);
        assertEquals(30, prefs().getInt("pref_corner_radius", 0));
        // The radius is saved in dp but drawn in pixels. At density 1.0, 30 stays 30 px; at 3.0 it
        // would be 90 px, and the int cast truncates any fraction.
        assertEquals((int) (30 * activity.getResources().getDisplayMetrics().density), overlay.radius);

        activity.enableSwitch.setChecked(false);
        assertFalse(activity.overlayWindowHelper.showing);
        assertFalse(prefs().getBoolean("pref_enable_corner", true));
    }

    /** A corner row unticked in the chooser still shows unticked when the list rebinds its recycled view. */
    @Test
    public void aRecycledCornerRowKeepsTheUsersChoice() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.enableSwitch.setChecked(true);
        activity.findViewById(R.id.btn_choose_corner).performClick();
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        View row = list.getAdapter().getView(2, null, list);
        ((CheckBox) row.findViewById(R.id.cb_choose_corner)).setChecked(false);

        // Passing the same row back as convertView imitates ListView recycling. The checkbox must
        // keep the state the user set rather than be reset from the saved selection.
        View rebound = list.getAdapter().getView(2, row, list);
        assertFalse(((CheckBox) rebound.findViewById(R.id.cb_choose_corner)).isChecked());
    }

    @Test
    public void withoutOverlayPermissionTheSwitchStaysOff() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompoundButton enable = activity.enableSwitch;
        enable.setChecked(true);
        // Without permission, the switch is expected to spring back off, the overlay to stay
        // hidden and the preference to stay unset, with a dialog offering the permission page
        // instead.
        assertFalse(enable.isChecked());
        assertFalse(activity.overlayWindowHelper.showing);
        assertFalse(prefs().getBoolean("pref_enable_corner", false));
        // the dialog's button opens the system's overlay permission page
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aChosenStyleIsPreviewedAndSaved() {
        CornerStyleActivity activity = Robolectric.buildActivity(CornerStyleActivity.class).setup().visible().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_corner_style);
        // The grid is measured and laid out by hand so the RecyclerView creates view holders;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(R.drawable.corner_style_bevel, activity.cornerPreview.style);

        activity.findViewById(R.id.btn_style_save).performClick();
        assertEquals(R.drawable.corner_style_bevel, prefs().getInt("pref_style_selected", 0));
        assertTrue(activity.isFinishing());
    }
}

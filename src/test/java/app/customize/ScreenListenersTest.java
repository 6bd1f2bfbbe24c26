/*
 * Drives several screens through Robolectric and checks that a tap or a switch change reaches the
 * field, preference or event it targets. Each test builds its own activity or fragment: the
 * launcher workspace in overview mode, the dock background settings, the wallpaper effects
 * fragment with an EventBus recorder, the icon edit screen with native graphics for pixel reads,
 * and the video clip screen. Stored preferences and the default EventBus are the only state shared
 * between tests, and the recorder is unregistered before its test ends.
 */
package app.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galnerel.edit.studio.HomeActivity;
import com.p.launcher.Launcher;
import com.p.launcher.Workspace;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.dock.DockBgSettingActivity;
import com.videoclip.VideoClipActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent;
import com.welrovan.auto.wallpaper.settings.EffectsFragment;
import com.welrovan.auto.wallpaper.settings.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The screens' taps and switches that reach their targets through the multi-role listeners. */
@RunWith(RobolectricTestRunner.class)
public class ScreenListenersTest {

    /** In overview mode a tap on a page opens it and leaves overview mode (ClickHandler 3). */
    @Test
    public void workspacePageTapLeavesOverview() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Overview mode is turned on before the tap, so the click on the current page is what has
        // to turn it off, and the page stays visible afterwards.
        Workspace workspace = launcher.mWorkspace;
        workspace.setOverviewMode(true, false);
        workspace.getCurrentPage().performClick();
        assertFalse(workspace.overviewMode);
        assertEquals(View.VISIBLE, workspace.getCurrentPage().getVisibility());
    }

    /** The dock background switch and the navigation-bar toggle store their flags. */
    @Test
    public void dockBackgroundSwitchesStoreTheirFlags() {
        DockBgSettingActivity activity = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
        // Both switches are set away from the defaults passed to the lookups below (true, then
        // false), so each assertion passes only if the switch really wrote its flag.
        activity.backgroundSwitch.setChecked(false);
        activity.navigationBarToggle.setChecked(true);
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, DockBgSettingActivity.PREF_DOCK_BG_ENABLE, true));
        assertTrue(LauncherPrefs.getBooleanCustomDefault(activity, DockBgSettingActivity.PREF_NAV_BAR_BG_ENABLE, false));
    }

    public static class EventRecorder {
        final List<WallpaperPrefChangeEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(WallpaperPrefChangeEvent event) {
            events.add(event);
        }
    }

    /** Turning "blur when locked" off stores the inverse flag and tells the wallpaper. */
    @Test
    public void blurWhenLockedSwitchStoresAndPosts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EffectsFragment fragment = new EffectsFragment();
        // commitNow attaches the fragment synchronously, so its views and switch state exist
        // before the assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        // Unregistering in finally keeps the recorder off the shared default bus for later tests,
        // even if the switch listener throws.
        try {
            // The switch starts checked, and turning it off stores true under the disable key, the
            // inverse of the switch. It also posts exactly one event that carries that key and
            // Boolean.TRUE.
            assertTrue(fragment.blurOnLockScreenSwitch.isChecked());
            fragment.blurOnLockScreenSwitch.setChecked(false);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        assertTrue(Prefs.getSharedPreferences(activity).getBoolean("disable_blur_when_screen_locked_enabled", false));
        assertEquals(1, recorder.events.size());
        assertEquals("disable_blur_when_screen_locked_enabled", recorder.events.get(0).key);
        assertEquals(Boolean.TRUE, recorder.events.get(0).value);
    }

    /**
     * The background-mask switch shows the icon scaled into a white square and keeps that
     * copy; switching it off shows the icon as loaded. The option switch is kept as checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editInfoBackgroundMaskAndOption() {
        // The edit screen gets the studio HomeActivity component as its extra and loads that app's
        // icon into originalBitmap.
        ComponentName studio = new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class);
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent().putExtra(EditInfoActivity.EXTRA_COMPONENT, studio)).setup().get();
        Bitmap original = activity.originalBitmap;
        activity.bgMaskSwitch.setChecked(true);
        assertTrue(activity.useBgMask);
        // With the mask on, the image view shows the maskedBitmap object itself, which has the
        // original's width, a white corner pixel and the original's centre colour at its centre.
        Bitmap masked = ((BitmapDrawable) activity.iconView.getDrawable()).getBitmap();
        assertSame(activity.maskedBitmap, masked);
        assertEquals(original.getWidth(), masked.getWidth());
        // the 10% border around the scaled icon is the white background
        assertEquals(Color.WHITE, masked.getPixel(0, 0));
        assertEquals(original.getPixel(original.getWidth() / 2, original.getHeight() / 2),
                masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
        activity.bgMaskSwitch.setChecked(false);
        // Switching the mask off shows the same original bitmap object again, not a copy.
        assertSame(original, ((BitmapDrawable) activity.iconView.getDrawable()).getBitmap());
        activity.optionSwitch.setChecked(true);
        assertTrue(activity.optionChecked);
    }

    /** The control-mode switch shows the clip controls. */
    @Test
    public void videoClipControlModeShowsTheControls() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // The control panel starts hidden; checking the control-mode switch sets the flag and
        // shows the panel.
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
        activity.controlModeSwitch.setChecked(true);
        assertTrue(activity.controlMode);
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());
    }
}

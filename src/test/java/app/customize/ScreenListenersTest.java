package app.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.p.launcher.Launcher;
import com.p.launcher.Workspace;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.dock.DockBgSettingActivity;
import com.videoclip.VideoClipActivity;
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent;
import com.welrovan.auto.wallpaper.settings.EffectsFragment;
import com.welrovan.auto.wallpaper.settings.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The screens' taps and switches that reach their targets through the multi-role listeners. */
@RunWith(RobolectricTestRunner.class)
public class ScreenListenersTest {

    /** G1.2: in overview mode a tap on a page opens it and leaves overview mode (ClickHandler 3). */
    @Test
    public void workspacePageTapLeavesOverview() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Workspace workspace = launcher.mWorkspace;
        workspace.setOverviewMode(true, false);
        workspace.getCurrentPage().performClick();
        assertFalse(workspace.overviewMode);
        assertEquals(View.VISIBLE, workspace.getCurrentPage().getVisibility());
    }

    /** G3.2: the dock background switch and the navigation-bar toggle store their flags. */
    @Test
    public void dockBackgroundSwitchesStoreTheirFlags() {
        DockBgSettingActivity activity = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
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

    /** G20.4: turning "blur when locked" off stores the inverse flag and tells the wallpaper. */
    @Test
    public void blurWhenLockedSwitchStoresAndPosts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EffectsFragment fragment = new EffectsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        try {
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

    /** G30.1: the control-mode switch shows the clip controls. */
    @Test
    public void videoClipControlModeShowsTheControls() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        assertEquals(View.GONE, activity.controlPanel.getVisibility());
        activity.controlModeSwitch.setChecked(true);
        assertTrue(activity.controlMode);
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());
    }
}

package app.iconcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorCustomizationManager;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import grid.GridSection;
import mask.MaskSection;
import section.HeaderSection;
import shape.ShapeSection;
import stroke.StrokeSection;

@RunWith(RobolectricTestRunner.class)
public class IconCustomizationActivityTest {

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsEntryOpensTheSectionsAndAnAppliedColourReachesTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher's settings entry opens the screen by class name
        Intent open = new Intent().setClassName(app, "app.iconcustom.IconCustomizationActivity");
        ActivityController<IconCustomizationActivity> controller =
                Robolectric.buildActivity(IconCustomizationActivity.class, open).setup();
        IconCustomizationActivity host = controller.get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);

        View frame = fragment.getView().findViewById(R.id.content_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup container = fragment.getView().findViewById(R.id.section_container);
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            shown.add(container.getChildAt(i).getTag().getClass());
        }
        for (Class<?> section : new Class<?>[] {HeaderSection.class, iconpack.IconPackV2SectionController.class,
                com.android.customization.model.color.ColorCustomizationFragment.class, StrokeSection.class,
                MaskSection.class, ShapeSection.class, GridSection.class}) {
            assertTrue(section + " in " + shown, shown.contains(section));
        }

        ColorOption blue = (ColorOption) fragment.colorModel.firstPageOptions.get(1);
        fragment.colorModel.activePageAdapter.select(blue);
        idle();
        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();

        String applied = new com.google.gson.Gson().toJson(java.util.Collections.singletonList(blue.colorMap));
        try (Cursor row = app.getContentResolver().query(
                Uri.parse("content://" + app.getPackageName() + ".grid_control/icon_color_name"), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(applied, row.getString(0));
        }
        assertEquals(applied, LauncherPrefs.getPrefs(app).getString("icon_color_name", ""));
        // the screen is done once the choice was applied
        assertTrue(host.isFinishing());
    }
}

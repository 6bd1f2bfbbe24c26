package app.iconcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.IconCache;
import com.p.launcher.IconStyle;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** G5.9: the icon mask section lists the app's masks; a picked one is stored and shapes the launcher's icons. */
@RunWith(RobolectricTestRunner.class)
public class IconMaskTest {

    /** The grid controller keeps the application it was made with: one a test. */
    @org.junit.Before
    @org.junit.After
    public void freshGrid() throws Exception {
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
        grid.GridController.sInstance = null;
    }

    private static void idle() throws Exception {
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static RecyclerView masks(IconCustomizationFragment fragment) {
        RecyclerView list = null;
        for (CustomizationSection section : fragment.sections) {
            if (section instanceof grid.GridSection) {
                list = ((grid.GridSection) section).view.findViewById(R.id.section_options);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        return list;
    }

    @Test
    public void aPickedMaskIsStoredShapesTheLaunchersIconsAndLeadsTheListNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName self = new ComponentName(app, "com.p.launcher.Launcher");
        Drawable plain = new IconCache(app).getIcon(self, null);
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = masks(fragment);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Square", ((TextView) list.getChildAt(1).findViewById(R.id.option_label)).getText().toString());

        list.getChildAt(1).performClick();
        idle();
        JSONObject stored = new JSONObject(LauncherPrefs.getPrefs(app).getString("icon_mask_name", ""));
        assertEquals("square", stored.getString("mask_name"));
        IconStyle style = IconStyle.read(app, false);
        assertTrue(style.masked);
        assertEquals(0f, style.corner, 0f);
        Drawable shaped = new IconCache(app).getIcon(self, null);
        assertTrue(shaped instanceof BitmapDrawable);
        assertFalse(plain instanceof BitmapDrawable && ((BitmapDrawable) plain).getBitmap()
                .sameAs(((BitmapDrawable) shaped).getBitmap()));

        grid.GridController.sInstance = null;
        IconCustomizationActivity again = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        RecyclerView reopened = masks((IconCustomizationFragment)
                again.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Square", ((TextView) reopened.getChildAt(0).findViewById(R.id.option_label)).getText().toString());
        assertEquals(android.view.View.VISIBLE, reopened.getChildAt(0).findViewById(R.id.option_applied).getVisibility());
    }
}

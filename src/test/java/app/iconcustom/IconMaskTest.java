/*
 * Robolectric tests of the mask choices held by the grid section of the customization screen. One
 * test picks the second mask and checks the JSON stored under the launcher preference key and the
 * icon style read back. It also checks that the icon cache now returns a different bitmap, then
 * reopens the screen and expects the applied mask to be listed first and marked. The other test
 * picks the same mask through a desktop icon helper and opens the placement sheet with the
 * section's edit button. It then checks that a lower scale is stored and that the icon's edge
 * becomes transparent. A static grid controller and an icon stroke executor outlive a single
 * screen, so both are reset around each test.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;

/** The icon mask section lists the app's masks; a picked one is stored and shapes the launcher's icons. */
@RunWith(RobolectricTestRunner.class)
public class IconMaskTest {

    /** The grid controller keeps the application it was made with: one a test. */
    @org.junit.Before
    @org.junit.After
    public void freshGrid() throws Exception {
        // get() blocks until the empty task has run on the shared executor before the singleton is
        // cleared.
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
        // Clearing the singleton makes the next screen build a grid controller with the current
        // test's application.
        grid.GridController.sInstance = null;
    }

    private static grid.GridSection grid(IconCustomizationFragment fragment) {
        // Returns the first section that is a GridSection, or null if there is none; callers
        // dereference the result directly, so null surfaces as a NullPointerException.
        for (CustomizationSection section : fragment.sections) {
            if (section instanceof grid.GridSection) {
                return (grid.GridSection) section;
            }
        }
        return null;
    }

    private static RecyclerView masks(IconCustomizationFragment fragment) {
        RecyclerView list = grid(fragment).view.findViewById(R.id.section_options);
        list.measure(0, 0);
        // Children exist only after layout; the 2000-pixel width is meant to fit the tiles that
        // the tests reach by child index.
        list.layout(0, 0, 2000, 200);
        return list;
    }

    @Test
    public void aPickedMaskIsStoredShapesTheLaunchersIconsAndLeadsTheListNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName self = new ComponentName(app, "com.p.launcher.Launcher");
        // The icon is fetched before any mask is stored, as the baseline for the comparison below.
        Drawable plain = new IconCache(app).getIcon(self, null);
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = masks(fragment);
        // Four masks are expected, with "Square" at position 1 on a fresh screen.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Square", ((TextView) list.getChildAt(1).findViewById(R.id.option_label)).getText().toString());

        list.getChildAt(1).performClick();
        idle();
        JSONObject stored = new JSONObject(LauncherPrefs.getPrefs(app).getString("icon_mask_name", ""));
        assertEquals("square", stored.getString("mask_name"));
        IconStyle style = IconStyle.read(app, false);
        assertTrue(style.masked);
        // The square mask is expected to give a corner radius of exactly zero.
        assertEquals(0f, style.corner, 0f);
        Drawable shaped = new IconCache(app).getIcon(self, null);
        assertTrue(shaped instanceof BitmapDrawable);
        // This passes when the plain icon is not a BitmapDrawable, or when its bitmap differs from
        // the masked one.
        assertFalse(plain instanceof BitmapDrawable && ((BitmapDrawable) plain).getBitmap()
                .sameAs(((BitmapDrawable) shaped).getBitmap()));

        // The reset is repeated mid-test so that the reopened screen builds a new controller and
        // reads the stored mask.
        grid.GridController.sInstance = null;
        IconCustomizationActivity again = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        RecyclerView reopened = masks((IconCustomizationFragment)
                again.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // On reopening, the applied mask moves from position 1 to position 0 and shows the applied
        // marker.
        assertEquals("Square", ((TextView) reopened.getChildAt(0).findViewById(R.id.option_label)).getText().toString());
        assertEquals(android.view.View.VISIBLE, reopened.getChildAt(0).findViewById(R.id.option_applied).getVisibility());
    }

    /** The mask section's edit button opens the scale bar; the scale is stored and the desktop icon shrinks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditButtonsScaleBarScalesTheMaskAndTheDesktopIconFollows() throws Exception {
        DesktopIcon desktop = new DesktopIcon("com.example.mask");
        IconCustomizationActivity host = desktop.openScreen();
        IconCustomizationFragment fragment = DesktopIcon.fragment(host);
        masks(fragment).getChildAt(1).performClick();
        idle();
        // At full size the square mask leaves the edge pixel at (1, 24) opaque; it serves as the
        // reference for the scaled case.
        assertEquals(0xFF, Color.alpha(desktop.pixels().getPixel(1, 24)));

        grid(fragment).view.findViewById(R.id.section_edit).performClick();
        idle();
        IconDecLocationSheet sheet = (IconDecLocationSheet) host.getSupportFragmentManager()
                .findFragmentByTag("IconEditBottomSheet");
        // Progress 10 is expected to store a scale of 0.9, as in the sheet's mapping from 80%.
        sheet.binding.offsetSeekBar.setProgress(10);
        idle();
        JSONObject stored = new JSONObject(LauncherPrefs.getPrefs(host).getString("icon_mask_name", ""));
        // Editing the scale keeps the mask name, so the stored JSON must still name the square
        // mask.
        assertEquals("square", stored.getString("mask_name"));
        assertEquals(0.9, stored.getDouble("mask_scale"), 0.001);
        // 90%: a margin round the picture
        assertEquals(0, Color.alpha(desktop.pixels().getPixel(1, 24)));
    }
}

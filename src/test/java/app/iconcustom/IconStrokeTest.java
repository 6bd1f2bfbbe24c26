/*
 * Robolectric test of how the stroke section depends on a stored Prime flag. A tap on a stroke
 * tile while the flag is unset leaves the preview key empty. Once the flag is set in launcher
 * preferences, the same tap stores a preview stroke, and only the apply button copies it to the
 * applied key. The launcher's own icon is fetched from a new icon cache before and after, and the
 * two bitmaps are compared to show that the stroke changed how the icon is drawn.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;
import com.p.launcher.IconCache;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stroke choices are Prime only; an applied stroke outlines the launcher's icons. */
@RunWith(RobolectricTestRunner.class)
public class IconStrokeTest {

    private static void tap(IconCustomizationFragment fragment, int choice) {
        // Lays out the stroke list so that tile views exist, clicks the tile at the given child
        // index, then idles so that work posted by the click has run before the caller reads
        // preferences.
        RecyclerView list = fragment.strokeSection.view.findViewById(R.id.section_options);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        list.getChildAt(choice).performClick();
        idle();
    }

    @Test
    public void aStrokeIsPickedOnlyByPrimeAndOutlinesTheLaunchersIconsOnceApplied() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName self = new ComponentName(app, "com.p.launcher.Launcher");
        // This baseline icon is fetched before any stroke is stored.
        Drawable plain = new IconCache(app).getIcon(self, null);

        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);

        tap(fragment, 2); // white, unpaid: ignored
        // The "" default makes a key that was never written read the same as an empty value, so
        // any stored preview fails this check.
        assertEquals("", LauncherPrefs.getPrefs(app).getString("icon_stroke_name_preview", ""));

        LauncherPrefs.putBoolean(app, OsUtil.PREF_PRIME_USER, true); // the purchase flow's record
        // The same screen is reused, so this tap passing shows that the flag is read when the tile
        // is tapped, not when the screen opened.
        tap(fragment, 2);
        IconStrokeOption tried = new Gson().fromJson(
                LauncherPrefs.getPrefs(app).getString("icon_stroke_name_preview", ""), IconStrokeOption.class);
        assertEquals(0xffffffff, tried.strokeColor);
        // The applied key is still empty, because picking a stroke only previews it.
        assertEquals("", LauncherPrefs.getPrefs(app).getString("icon_stroke_name", ""));

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();
        IconStrokeOption applied = new Gson().fromJson(
                LauncherPrefs.getPrefs(app).getString("icon_stroke_name", ""), IconStrokeOption.class);
        assertEquals(0xffffffff, applied.strokeColor);
        Drawable outlined = new IconCache(app).getIcon(self, null);
        assertTrue(outlined instanceof BitmapDrawable);
        // assertNotSame only shows that a different object was returned; the bitmap comparison
        // below shows that its pixels differ too.
        assertNotSame(plain, outlined);
        assertFalse(plain instanceof BitmapDrawable && ((BitmapDrawable) plain).getBitmap()
                .sameAs(((BitmapDrawable) outlined).getBitmap()));
    }
}

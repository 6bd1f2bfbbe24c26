/*
 * Robolectric test that taps the stroke section's hollow switch, expects the flag in the stored
 * preview stroke while the launcher's icon style is unchanged, and then applies. After apply, both
 * the applied stroke and the style read by IconStyle must be hollow. A freshly built screen must
 * show the switch checked from the stored state, and turning it off again must clear the flag in
 * the preview.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Switch;

import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;
import com.p.launcher.IconStyle;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stroke section's hollow switch previews a hollow stroke shape; applied, the launcher's icons are hollow. */
@RunWith(RobolectricTestRunner.class)
public class IconHollowStrokeTest {

    private static IconStrokeOption stored(Application app, String key) {
        // A missing key gives "", which Gson parses to null, so a field read on the result would
        // throw a NullPointerException.
        return new Gson().fromJson(LauncherPrefs.getPrefs(app).getString(key, ""), IconStrokeOption.class);
    }

    @Test
    public void theHollowSwitchPreviewsAndTheApplyMakesTheLaunchersIconsHollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Switch hollow = fragment.getView().findViewById(R.id.stroke_hollow);
        // With no stroke stored yet, the switch starts unchecked.
        assertFalse(hollow.isChecked());

        hollow.performClick();
        idle();
        assertTrue(stored(app, "icon_stroke_name_preview").strokeShape);
        // A preview alone leaves the style the launcher reads untouched.
        assertFalse(IconStyle.read(app, false).hollow);

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();
        assertTrue(stored(app, "icon_stroke_name").strokeShape);
        assertTrue(IconStyle.read(app, false).hollow);
        // reopened, the switch shows the applied stroke
        IconCustomizationActivity again = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.stroke_hollow)).isChecked());

        // The first screen's switch is clicked again, turning it off, and the preview must follow
        // it back to a filled stroke.
        hollow.performClick();
        idle();
        assertFalse(stored(app, "icon_stroke_name_preview").strokeShape);
    }
}

package app.iconcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;
import com.google.gson.Gson;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import mask.MaskSection;

/** G5.10: a decoration is picked, placed with the placement sheet, previewed and applied. */
@RunWith(RobolectricTestRunner.class)
public class IconDecorationTest {

    private static void idle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static IconDecOption[] stored(Application app, String entry) {
        return new Gson().fromJson(LauncherPrefs.getPrefs(app).getString(entry, "[]"), IconDecOption[].class);
    }

    @Test
    public void decorationIsPlacedWithTheSheetPreviewedAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        MaskSection section = fragment.maskSection;
        assertEquals(6, section.options.size());
        RecyclerView tiles = section.view.findViewById(R.id.section_options);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 3000, 600);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("decoration02", stored(app, "icon_dec_name_preview")[0].decTitle);

        section.view.findViewById(R.id.section_edit).performClick();
        idle();
        IconDecLocationSheet sheet = (IconDecLocationSheet) host.getSupportFragmentManager()
                .findFragmentByTag("IconEditBottomSheet");
        assertNotNull(sheet);
        sheet.binding.offsetSeekBar.setProgress(40);
        idle();
        assertEquals(1.2f, stored(app, "icon_dec_name_preview")[0].decScale, 0.001f);

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();
        IconDecOption[] applied = stored(app, "icon_dec_name");
        assertEquals("decoration02", applied[0].decTitle);
        assertEquals(1.2f, applied[0].decScale, 0.001f);
        assertTrue(host.isFinishing());
    }
}

/*
 * End-to-end Robolectric test of the decoration section. It opens the customization screen through
 * a desktop icon helper, clicks a decoration tile, moves the placement sheet's bar, taps apply,
 * and then samples pixels of the desktop icon. The choices are read back as JSON arrays of
 * decoration options from launcher preferences, with preview and applied values under separate
 * keys. Native graphics mode gives the drawn bitmap real pixel values to sample.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;
import com.google.gson.Gson;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import mask.MaskSection;

/** A decoration is picked, placed with the placement sheet, previewed and applied; the desktop draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconDecorationTest {

    private static IconDecOption[] stored(Application app, String entry) {
        // A missing key falls back to "[]", which parses to an empty array, so the callers' [0]
        // would then throw.
        return new Gson().fromJson(LauncherPrefs.getPrefs(app).getString(entry, "[]"), IconDecOption[].class);
    }

    @Test
    public void decorationIsPlacedWithTheSheetPreviewedAndAppliedAndTheDesktopDrawsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DesktopIcon desktop = new DesktopIcon("com.example.decorated");
        IconCustomizationActivity host = desktop.openScreen();
        IconCustomizationFragment fragment = DesktopIcon.fragment(host);
        MaskSection section = fragment.maskSection;
        assertEquals(6, section.options.size());
        RecyclerView tiles = section.view.findViewById(R.id.section_options);
        // A RecyclerView creates view holders only once it is laid out; a 3000 by 600 area binds
        // the tile at adapter position 1.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 3000, 600);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Only the preview key is checked at this point; the choice is not applied until the apply
        // button is tapped.
        assertEquals("decoration02", stored(app, "icon_dec_name_preview")[0].decTitle);

        section.view.findViewById(R.id.section_edit).performClick();
        idle();
        IconDecLocationSheet sheet = (IconDecLocationSheet) host.getSupportFragmentManager()
                .findFragmentByTag("IconEditBottomSheet");
        assertNotNull(sheet);
        // Progress 10 gives a scale of 0.8 + 10 / 100 = 0.9, matching the sheet's mapping from
        // 80%.
        sheet.binding.offsetSeekBar.setProgress(10);
        idle();
        assertEquals(0.9f, stored(app, "icon_dec_name_preview")[0].decScale, 0.001f);

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();
        IconDecOption[] applied = stored(app, "icon_dec_name");
        assertEquals("decoration02", applied[0].decTitle);
        assertEquals(0.9f, applied[0].decScale, 0.001f);
        // Applying is expected to finish the host activity as well as storing the decoration.
        assertTrue(host.isFinishing());
        // the decoration (a green square) over the icon's middle 90%
        assertEquals(0xFFA3D861, desktop.pixels().getPixel(3, 24));
        // Column 3 falls inside the scaled decoration and column 1 in the margin it leaves, so the
        // pair checks both the colour and the 0.9 scale.
        assertNotEquals(0xFFA3D861, desktop.pixels().getPixel(1, 24));
    }
}

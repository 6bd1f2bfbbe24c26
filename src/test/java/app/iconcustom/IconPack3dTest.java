/*
 * Robolectric test that runs a local store server and opens the customization screen through a
 * desktop icon helper. It waits for the icon pack list to reach five options, the last being the
 * remote pack "Neon". Tapping that pack's tile does not select it at once; selection follows only
 * after its directory holds pack.json. Applying then stores the name in the default preferences
 * and sends an apply broadcast, and the test samples the centre of the desktop icon.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconpack.IconPack2Option;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import iconpack.IconPackV2SectionController;
import iconpack.ThemeListAdapter;
import com.welrovan.theme.store.StoreTestSupport;
import server.StoreServer;

/**
 * A remote 3D icon pack is downloaded from its url when picked, then applied by name; the desktop
 * draws the app's icon from the pack's files (its appfilter.xml and PNG).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPack3dTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started before each test and stopped after it, so no state carries between
        // tests.
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void remotePackIsDownloadedBeforeItIsAppliedByNameAndTheDesktopDrawsItsIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DesktopIcon desktop = new DesktopIcon("com.example.neon");
        IconCustomizationFragment fragment = DesktopIcon.fragment(desktop.openScreen());
        IconPackV2SectionController section = fragment.iconPackList;
        // Five options are expected once the remote list has been merged, with Neon last at index
        // 4.
        waitFor(() -> section.options.size() == 5);
        IconPack2Option neon = (IconPack2Option) section.options.get(4);
        assertEquals("Neon", neon.name);

        // the pack's tile, on the pager's first page
        RecyclerView page = (RecyclerView) ((RecyclerView) section.viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(0).itemView;
        page.measure(0, 0);
        // Laying out the page creates its tiles, so child 4 is Neon's tile and matches option
        // index 4.
        page.layout(0, 0, 1000, 1000);
        page.getChildAt(4).performClick();
        // This is checked straight after the click: selection waits for the download.
        assertFalse(section.selectedOptions.contains(neon));
        // packDir gives the pack's directory by name; pack.json is checked only after selection,
        // so the files must be written before the pack is selected.
        File pack = ThemeListAdapter.packDir(app, "Neon");
        waitFor(() -> section.selectedOptions.contains(neon));
        assertTrue(new File(pack, "pack.json").isFile());

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        // Idling the main looper runs the apply work posted there before the preferences and
        // broadcasts are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Neon", PreferenceManager.getDefaultSharedPreferences(app).getString("theme_icon_pack", null));
        Intent applied = null;
        // The last matching broadcast is kept; if none matched, applied stays null and the next
        // assertion throws.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("apply_icon_pack".equals(intent.getAction())) {
                applied = intent;
            }
        }
        assertEquals("Neon", applied.getStringExtra("extra_icon_pack"));
        // the pack's neon.png, a pink square
        android.graphics.Bitmap icon = desktop.pixels();
        assertEquals(0xFFE040A0, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }
}

/*
 * Checks icon backs from the store server's themed-icon config end to end. A tile is picked in the
 * corner section, its scale is set on the edit sheet, the choice is applied and the desktop icon
 * is redrawn. applyBack reads its results through two Gson-stored preference entries: the preview
 * entry written while editing and the applied entry written by apply. It returns one edge pixel of
 * the desktop icon. The test calls it twice on the same desktop, so the second back replaces the
 * first.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;
import com.google.gson.Gson;
import com.p.launcher.IconStyle;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.welrovan.theme.store.StoreTestSupport;
import server.StoreServer;
import shape.ShapeSection;

/**
 * An icon back of the themed-icon config is picked, scaled on its sheet and applied; the desktop
 * draws it at its scale.
 */
@RunWith(RobolectricTestRunner.class)
public class IconBackTest {

    private StoreServer server;

    /**
     * A fresh store server per test serves the config with its two backs.
     */
    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    /**
     * Callers check contains first, so only stored JSON is parsed into an IconBackOption.
     */
    private static IconBackOption stored(Application app, String entry) {
        return new Gson().fromJson(LauncherPrefs.getPrefs(app).getString(entry, ""), IconBackOption.class);
    }

    /** Picks the config's back at tile, scales it on its sheet to progress, applies it: the desktop icon's edge pixel. */
    private static int applyBack(DesktopIcon desktop, int tile, int progress, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationActivity host = desktop.openScreen();
        IconCustomizationFragment fragment = DesktopIcon.fragment(host);
        ShapeSection section = fragment.cornerSection;
        waitFor(() -> section.options.size() == 2);
        RecyclerView tiles = section.view.findViewById(R.id.section_options);
        // Measuring and laying out the list at 3000 by 600 creates the tile holders, so
        // findViewHolderForAdapterPosition can return the tile to click.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 3000, 600);
        tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
        // The pick is saved asynchronously, and a preview entry with the expected title shows that
        // the intended back was picked.
        waitFor(() -> LauncherPrefs.getPrefs(app).contains("icon_back_name_preview")
                && title.equals(stored(app, "icon_back_name_preview").backTitle));

        section.view.findViewById(R.id.section_edit).performClick();
        ShadowLooper.idleMainLooper();
        IconDecLocationSheet sheet = (IconDecLocationSheet) host.getSupportFragmentManager()
                .findFragmentByTag("IconEditBottomSheet");
        // The seek bar maps to scale as (progress + 80) / 100, so progress 10 gives 0.9 and
        // progress 70 gives 1.5.
        sheet.binding.offsetSeekBar.setProgress(progress);
        float scale = (progress + 80) / 100f;
        waitFor(() -> Math.abs(stored(app, "icon_back_name_preview").maskScale - scale) < 0.001f);

        // Apply must carry the edited scale into the applied entry, as the next check shows.
        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        waitFor(() -> LauncherPrefs.getPrefs(app).contains("icon_back_name")
                && title.equals(stored(app, "icon_back_name").backTitle));
        assertEquals(scale, stored(app, "icon_back_name").maskScale, 0.001f);
        // Runs the launcher's redraw before the pixel at (1, 24) is read.
        ShadowLooper.idleMainLooper();
        return desktop.pixels().getPixel(1, 24);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOfTheConfigIsScaledAndAppliedAndTheDesktopDrawsItAtItsScale() throws Exception {
        DesktopIcon desktop = new DesktopIcon("com.example.backed");
        // at 90% the white plate leaves the icon's edge, at 150% it reaches past it
        assertEquals(0, Color.alpha(applyBack(desktop, 0, 10, "Round")));
        assertEquals(Color.WHITE, applyBack(desktop, 1, 70, "Squircle"));
        assertEquals(Color.WHITE, IconStyle.read(RuntimeEnvironment.getApplication(), false).plateColor);
    }
}

package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.welrovan.theme.store.StoreTestSupport;
import server.StoreServer;
import shape.ShapeSection;

/** G5.9/G5.10: an icon back of the themed-icon config is picked, scaled on its sheet and applied. */
@RunWith(RobolectricTestRunner.class)
public class IconBackTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    private static IconBackOption stored(Application app, String entry) {
        return new Gson().fromJson(LauncherPrefs.getPrefs(app).getString(entry, ""), IconBackOption.class);
    }

    @Test
    public void backOfTheConfigIsScaledAndAppliedAndTheLauncherDrawsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ShapeSection section = fragment.cornerSection;
        waitFor(() -> section.options.size() == 2);

        RecyclerView tiles = section.view.findViewById(R.id.section_options);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 3000, 600);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> LauncherPrefs.getPrefs(app).contains("icon_back_name_preview"));
        assertEquals("Squircle", stored(app, "icon_back_name_preview").backTitle);

        section.view.findViewById(R.id.section_edit).performClick();
        ShadowLooper.idleMainLooper();
        IconDecLocationSheet sheet = (IconDecLocationSheet) host.getSupportFragmentManager()
                .findFragmentByTag("IconEditBottomSheet");
        assertNotNull(sheet);
        sheet.binding.offsetSeekBar.setProgress(40);
        waitFor(() -> Math.abs(stored(app, "icon_back_name_preview").maskScale - 1.2f) < 0.001f);

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        waitFor(() -> LauncherPrefs.getPrefs(app).contains("icon_back_name"));
        assertEquals("Squircle", stored(app, "icon_back_name").backTitle);
        assertEquals(1.2f, stored(app, "icon_back_name").maskScale, 0.001f);
        assertEquals(Color.WHITE, IconStyle.read(app, false).plateColor);
    }
}

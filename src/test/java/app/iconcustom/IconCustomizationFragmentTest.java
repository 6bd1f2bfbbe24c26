/*
 * Robolectric tests that attach the icon customization fragment to a bare host activity and drive
 * its icon pack section through its fields. The first test selects a pack and checks that its name
 * is stored as a preview in the default shared preferences. It then applies the choice and checks
 * that the preview is cleared and an apply broadcast carries the pack name. The second test feeds
 * two remote entries to the section's config callback and expects only the one whose name is not
 * yet listed to be appended.
 */
package app.iconcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.NodeBean;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import picker.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class IconCustomizationFragmentTest {

    /** Stands for the screen's host, which no built code names yet. */
    public static class Host extends FragmentActivity implements HostActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that views inflated later in the activity
            // resolve the app theme's attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void screenOpensAndAppliesThePickedIconPack() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, so the fragment is added
        // to a live host.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        IconCustomizationFragment fragment = new IconCustomizationFragment();
        // commitNow runs the transaction synchronously, so the fragment's sections exist when the
        // next lines read its fields.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // Position 1 is expected to hold the pack named "Cube 3d"; the cast throws if another
        // option type sits there.
        IconPack2Option cube = (IconPack2Option) fragment.iconPackList.options.get(1);
        fragment.iconPackList.adapter.select(cube);
        // Selecting only previews the pack: its name goes under the preview key, and nothing is
        // applied yet.
        assertEquals("Cube 3d", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("theme_icon_pack_preview", null));

        fragment.applySettings();

        // After apply, the preview key holds an empty string rather than being removed, so a null
        // result would fail here.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("theme_icon_pack_preview", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent applied = null;
        // The loop keeps the last matching broadcast, so if several were sent, the latest one is
        // checked.
        for (Intent intent : sent) {
            if ("apply_icon_pack".equals(intent.getAction())) {
                applied = intent;
            }
        }
        assertNotNull(applied);
        assertEquals("Cube 3d", applied.getStringExtra("extra_icon_pack"));
        // the provider writes the apply started still post to the main thread within this test
        StoreTestSupport.idle();
    }

    @Test
    public void remotePacksJoinThePagesOnceByName() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        IconCustomizationFragment fragment = new IconCustomizationFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        iconpack.IconPackV2SectionController section = fragment.iconPackList;
        // The count is taken before the remote list arrives; it is also the index where the new
        // option is expected.
        int shown = section.options.size();

        ArrayList<NodeBean> remote = new ArrayList<>();
        // "Cube 3d" repeats a listed name and "Neon" is new, so with N options shown the list
        // should end at N + 1, with Neon at index N.
        for (String name : new String[] {"Cube 3d", "Neon"}) {
            NodeBean node = new NodeBean();
            node.setName(name);
            node.setResources(new IconPack2Option(name, "https://cdn.example/" + name, "", 0));
            remote.add(node);
        }
        iconpack.IconPackV2SectionController.onConfigLoaded(section, remote);
        // Draining the main looper runs anything the callback posted before the sizes are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown + 1, section.options.size());
        assertEquals("Neon", ((IconPack2Option) section.options.get(shown)).name);
    }
}

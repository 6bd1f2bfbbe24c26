/*
 * Writes small icon-pack JSON files into the folder that IconPackDataLoader reads. It then builds
 * an IconPackSectionController, waits for its background load, and inspects the tabs and pages it
 * built. The index file icon_pack.json gives a version and a list of tags. Each tag's colour
 * option ids are read from files in a subfolder named after that version. One test loads a full
 * pack; the other shows that a single missing option file leaves no tabs at all.
 */
package app.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.color.ColorCustomOption;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import iconpack.IconPackDataLoader;
import iconpack.IconPackHeaderOption;
import iconpack.IconPackOption;
import iconpack.IconPackSectionController;
import section.IconPackStateLiveData;

/** The icon pack section loads the pack in the app's files into its tabs and pages. */
@RunWith(RobolectricTestRunner.class)
public class IconPackLoadTaskTest {

    @Test
    public void sectionLoadsPackIntoTabsAndPages() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the controller inflates its views.
        activity.setTheme(R.style.AppTheme);
        File dir = IconPackDataLoader.packDir(activity);
        // Version 3 sends the option lookups to dir/3/. There are two tags, each with one option
        // id.
        write(new File(dir, "icon_pack.json"), "{\"version\":3,\"tags\":["
                + "{\"name\":\"Bright\",\"color_options\":[{\"id\":\"sun\"}]},"
                + "{\"name\":\"Dark\",\"color_options\":[{\"id\":\"night\"}]}]}");
        // sun has pre_method 1, one background fill and two foreground fills, which makes three
        // fills in all.
        write(new File(dir, "3/sun.json"), "{\"id\":\"sun\",\"pre_method\":1,\"icon_colors\":[{\"name\":\"Sun\","
                + "\"backgroundColors\":[{\"type\":\"color_normal\",\"colorHex\":[\"#FFFFAA00\"]}],"
                + "\"foregroundColors\":[{\"type\":\"color_normal\",\"colorHex\":[\"#FF000000\"]},"
                + "{\"type\":\"color_normal\",\"colorHex\":[\"#FFFFFFFF\"]}]}]}");
        // night has pre_method 0, one background fill and one foreground fill.
        write(new File(dir, "3/night.json"), "{\"id\":\"night\",\"pre_method\":0,\"icon_colors\":[{\"name\":\"Night\","
                + "\"backgroundColors\":[{\"type\":\"color_normal\",\"colorHex\":[\"#FF101010\"]}],"
                + "\"foregroundColors\":[{\"type\":\"color_normal\",\"colorHex\":[\"#FFEEEEEE\"]}]}]}");

        IconPackSectionController controller = new IconPackSectionController(activity, activity,
                new IconPackStateLiveData(), null);
        controller.createView(activity);
        // Waiting on an empty task queued behind the load, then idling the main looper, lets the
        // background load finish and its results reach the views before the checks.
        IconPackDataLoader.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Bright", "Dark"), controller.pageNames);
        assertEquals(2, controller.tabLayout.getTabCount());
        List bright = (List) controller.pagesByName.get("Bright");
        // The Bright page starts with a header entry, followed by one option for its single colour
        // option id, so it holds 2 entries.
        assertEquals(2, bright.size());
        assertTrue(bright.get(0) instanceof IconPackHeaderOption);
        ColorCustomOption sun = ((IconPackOption) bright.get(1)).bean.getIcon_colors().get(0);
        assertEquals("sun", sun.iconpack_name);
        // 0xFFFFAA00 is the parsed value of #FFFFAA00, the sun background.
        assertEquals(0xFFFFAA00, sun.getBackgroundColors().get(0).getColors()[0]);
        // Three fills rotate into three sets; the one equal to the pinned set is not its child.
        assertEquals(2, sun.getColorOptionsChilds().size());
        // The first child takes the first foreground fill, black, as its background.
        assertEquals(0xFF000000, sun.getColorOptionsChilds().get(0).getBackgroundColors().get(0).getColors()[0]);
        List dark = (List) controller.pagesByName.get("Dark");
        ColorCustomOption night = ((IconPackOption) dark.get(0)).bean.getIcon_colors().get(0);
        // night, with pre_method 0, ends up with an empty child list.
        assertTrue(night.getColorOptionsChilds().isEmpty());
    }

    @Test
    public void oneMissingColourOptionAbortsThePack() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        File dir = IconPackDataLoader.packDir(activity);
        // The version 4 index lists sun and gone, but only 4/sun.json is written.
        write(new File(dir, "icon_pack.json"), "{\"version\":4,\"tags\":[{\"name\":\"Bright\","
                + "\"color_options\":[{\"id\":\"sun\"},{\"id\":\"gone\"}]}]}");
        write(new File(dir, "4/sun.json"), "{\"id\":\"sun\",\"icon_colors\":[]}");

        IconPackSectionController controller = new IconPackSectionController(activity, activity,
                new IconPackStateLiveData(), null);
        controller.createView(activity);
        IconPackDataLoader.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        // One unreadable option id leaves the whole pack unloaded, with no page names and no tabs.
        assertTrue(controller.pageNames.isEmpty());
        assertEquals(0, controller.tabLayout.getTabCount());
    }

    /**
     * Creates the parent folders, such as the version subfolder, then writes the text with
     * FileWriter in the platform default charset, replacing any earlier file.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}

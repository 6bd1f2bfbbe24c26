/*
 * Sends a picture particle through two serial forms. writeJson puts it into a config file, which
 * AnalyticsHelper.parseItems reads back as a typed item. A parcel round trip through the shared
 * test helper follows. Four fields are set to values other than their defaults, so a dropped field
 * shows up as a failed equality.
 */
package com.liveeffectlib.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liveeffectlib.LiveEffectItem;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import helper.AnalyticsHelper;

/**
 * Picture particles saved in a wallpaper's config come back from it, and reach the effect's
 * setting screen whole as the effect list's Intent extra.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureParticleItemTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void particlesLoadFromConfigAndTravelAsExtra() throws Exception {
        PictureParticleItem snow = new PictureParticleItem("snow");
        snow.particleCount = 35;
        snow.rotatable = true;
        snow.speed = 2.5f;
        snow.pictureName = "flake.png";
        // TemporaryFolder deletes the config after the test, so runs never share a file.
        File config = folder.newFile("config.json");
        try (FileWriter writer = new FileWriter(config)) {
            writer.write(new JSONArray().put(snow.writeJson()).toString());
        }

        // The parsed entry must come back as a PictureParticleItem, not a plain LiveEffectItem,
        // before it can be cast and parceled.
        List<LiveEffectItem> items = AnalyticsHelper.parseItems(RuntimeEnvironment.getApplication(),
                config.getPath(), "winter");
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof PictureParticleItem);

        PictureParticleItem sent = app.parcel.ParcelCreatorsTest.roundTrip((PictureParticleItem) items.get(0));
        assertEquals(35, sent.particleCount);
        assertTrue(sent.rotatable);
        // A zero delta is used because 2.5f is exactly representable, so any drift through JSON or
        // the parcel fails.
        assertEquals(2.5f, sent.speed, 0f);
        assertEquals("flake.png", sent.pictureName);
    }
}

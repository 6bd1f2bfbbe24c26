package com.welrovan.auto.wallpaper.gallery;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gallery settings' add button shows what it does (a plus), not a bare circle. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAddButtonTest {

    @Test
    public void theAddButtonHasItsIcon() {
        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        assertNotNull(gallery.fab.getDrawable());
    }
}

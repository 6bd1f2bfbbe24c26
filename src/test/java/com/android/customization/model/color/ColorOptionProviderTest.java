/*
 * Checks that ColorOptionProvider appends one seed-colour option, built from wallpaper colours,
 * after its fixed launcher options. A two-colour bitmap is wrapped with WallpaperColorWrap and
 * passed to populateColorOptions. The test then checks the new option's source, its colour count,
 * its accent colour and its light palette.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.hotword.HotWordStorage;

/**
 * The colour options of the launcher: its fixed sets, then the seed option the home wallpaper's
 * colours give, with its light scheme and four preview colours.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorOptionProviderTest {

    @Test
    public void wallpaperSeedJoinsTheFixedSets() {
        Application app = RuntimeEnvironment.getApplication();
        ColorOptionProvider provider = new ColorOptionProvider(app, app.getPackageName());
        provider.loadLauncherColorOptions();
        // The count before any wallpaper colours are given, so the seeded option is expected at
        // exactly this index.
        int fixed = provider.getColorOptions().size();
        assertTrue(provider.getColorOptions().get(0) instanceof ColorCustomOption);

        // Two solid bands: blue over the left 40 of 60 px and orange over the right 20, so either
        // colour could come out as the seed.
        Bitmap wallpaper = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wallpaper);
        Paint paint = new Paint();
        paint.setColor(0xFF1565C0);
        canvas.drawRect(0, 0, 40, 60, paint);
        paint.setColor(0xFFFF8F00);
        canvas.drawRect(40, 0, 60, 60, paint);
        // The second argument is null; only the home wallpaper's colours are supplied, which
        // matches the "home_wallpaper" source checked below.
        provider.populateColorOptions(WallpaperColorWrap.b(wallpaper), null);

        List<ColorOption> options = provider.getColorOptions();
        assertEquals(fixed + 1, options.size());
        CustomColorOption seeded = (CustomColorOption) options.get(fixed);
        assertEquals("home_wallpaper", seeded.getSource());
        assertEquals(4, seeded.colorInfo.colors.length);
        String seed = seeded.colorMap.get("android.theme.customization.accent_color");
        // Either band colour is accepted as the accent, so the test does not fix which one the
        // extraction picks; the actual seed string becomes the failure message.
        assertTrue(seed, Arrays.asList(HotWordStorage.toColorString(0xFF1565C0),
                HotWordStorage.toColorString(0xFFFF8F00)).contains(seed));
        assertEquals(12, seeded.mLightColorScheme.accentPalette.length);
    }
}

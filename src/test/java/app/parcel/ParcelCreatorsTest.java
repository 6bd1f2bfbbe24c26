/*
 * Sends Parcelable beans through a marshalled Intent and checks that each field comes back.
 * roundTrip puts a bean in an Intent extra, writes the Intent to a Parcel, rewinds, and reads it
 * back. Each bean's writer and CREATOR must therefore read fields in the same order they were
 * written. The first test covers the edge-light item, the wallpaper colours and a free-style app.
 * The second covers wallpaper info and icon shape beans.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.net.Uri;

import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The beans the effect list sends to its setting screens (extra "extra_rgb_light_item"), the
 * wallpaper colours and a free-style app come back whole through the merged creators.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    @Test
    public void beansRoundTripAsIntentExtras() {
        // A mix of boolean, int-array and int fields is set, so a slip in read order shows up as a
        // wrong value in a later assertion.
        RGBLightItem light = new RGBLightItem();
        light.useGlobalSettings = false;
        light.colors = new int[] {Color.RED, Color.BLUE};
        light.borderType = 1;
        light.cycleTime = 4000;
        light.topRadius = 12;
        light.notchEnabled = true;
        light.notchHeight = 80;
        RGBLightItem lightBack = roundTrip(light);
        assertFalse(lightBack.useGlobalSettings);
        assertArrayEquals(light.colors, lightBack.colors);
        assertEquals(1, lightBack.borderType);
        assertEquals(4000, lightBack.cycleTime);
        assertEquals(12, lightBack.topRadius);
        assertTrue(lightBack.notchEnabled);
        assertEquals(80, lightBack.notchHeight);

        Bitmap wallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xFF1565C0);
        // The colours are derived from a solid 0xFF1565C0 bitmap. The colour lists are compared
        // before and after the trip rather than against fixed values.
        WallpaperColorWrap colors = WallpaperColorWrap.b(wallpaper);
        WallpaperColorWrap colorsBack = roundTrip(colors);
        assertEquals(colors.allColors, colorsBack.allColors);
        assertEquals(colors.mainColors, colorsBack.mainColors);
        // The hints must come back as HINT_SUPPORTS_DARK_THEME for this fill.
        assertEquals(WallpaperColorWrap.HINT_SUPPORTS_DARK_THEME, colorsBack.colorHints);

        FreeStyleAppInfo app = new FreeStyleAppInfo();
        app.position = 3;
        // componentKey joins a component name with the current user handle, so the equality check
        // after the trip covers both parts.
        app.componentKey = new ComponentKey(new ComponentName("com.example", "com.example.Main"),
                Process.myUserHandle());
        FreeStyleAppInfo appBack = roundTrip(app);
        assertEquals(3, appBack.position);
        assertEquals(app.componentKey, appBack.componentKey);
    }

    @Test
    public void wallpaperAndIconBeansKeepTheirReadOrder() {
        // The three constructor arguments are expected back in fields e, c and d.
        AppResourceWallpaperInfo resource = roundTrip(new AppResourceWallpaperInfo("com.example", 7, 9));
        assertEquals("com.example", resource.e);
        assertEquals(7, resource.c);
        assertEquals(9, resource.d);

        CurrentWallpaperInfoVN current = new CurrentWallpaperInfoVN(Arrays.asList("Photo", "by A"),
                "https://example.invalid/a", "nature", 2);
        // e and f are set after construction, so the bean must write them along with the
        // constructor values.
        current.e = 11;
        current.f = 12;
        CurrentWallpaperInfoVN currentBack = roundTrip(current);
        assertEquals(Arrays.asList("Photo", "by A"), currentBack.c);
        assertEquals(2, currentBack.h);
        assertEquals("https://example.invalid/a", currentBack.d);
        assertEquals("nature", currentBack.g);
        assertEquals(11, currentBack.e);
        assertEquals(12, currentBack.f);

        // The Uri must come back equal to a freshly parsed copy.
        assertEquals(Uri.parse("content://wallpapers/1"),
                roundTrip(new NetworkWallpaperInfo(Uri.parse("content://wallpapers/1"))).uri);
        // Title, drawable id and shape string each come back in their own field.
        IconShapeOption shape = roundTrip(new IconShapeOption("Heart", 3, "heart"));
        assertEquals("Heart", shape.title);
        assertEquals(3, shape.drawableId);
        assertEquals("heart", shape.shapeString);
    }

    /** Sent as an Intent extra and read back from the marshalled Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T roundTrip(T bean) {
        // Any Parcelable fits under this one key; the same key is used to read it back.
        Intent intent = new Intent().putExtra("extra_rgb_light_item", bean);
        Parcel parcel = Parcel.obtain();
        try {
            // Writing the whole Intent flattens its extras Bundle, so the bean goes through its
            // own writeToParcel instead of being passed as a live object.
            parcel.writeParcelable(intent, 0);
            // The read must start from position 0, where the Intent was written.
            parcel.setDataPosition(0);
            Intent received = parcel.readParcelable(Intent.class.getClassLoader());
            // The extras Bundle unparcels lazily. Giving it the bean's class loader lets it find
            // the bean's CREATOR when the extra is read.
            received.setExtrasClassLoader(bean.getClass().getClassLoader());
            return (T) received.getParcelableExtra("extra_rgb_light_item");
        } finally {
            // recycle sits in finally, so the parcel goes back to the pool even if a read throws.
            parcel.recycle();
        }
    }
}

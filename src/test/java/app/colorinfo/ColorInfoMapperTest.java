/*
 * Checks how ColorInfoMapper.applyCustomColor copies one colour entry of a pack into a studio
 * ColorInfo. A radial gradient parsed by Gson must fill the type, the hex list, the stop
 * positions, the angle and both offsets. A plain entry built in code is then applied to the same
 * fill object, so that call must replace the type and hex list that the gradient left.
 */
package app.colorinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.customization.model.color.ColorCustomOption;
import com.galnerel.edit.studio.bean.ColorInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** An icon pack's colour set (as parsed from the pack) becomes the studio's colour fill. */
@RunWith(RobolectricTestRunner.class)
public class ColorInfoMapperTest {

    @Test
    public void packGradientBecomesStudioFill() {
        ColorCustomOption option = new Gson().fromJson("{\"name\":\"Sunset\",\"backgroundColors\":[{"
                + "\"type\":\"radial_gradient\",\"colorHex\":[\"#FFFF8800\",\"#FF0044FF\"],"
                + "\"positions\":[0.0,1.0],\"angle\":45,\"xOffset\":0.25,\"yOffset\":-0.5}],"
                + "\"foregroundColors\":[{\"type\":\"color_normal\",\"colorHex\":[\"#FFFFFFFF\"]}]}",
                ColorCustomOption.class);
        ColorInfo fill = new ColorInfo();

        // Only the first background entry is mapped here; the foreground entry in the JSON is
        // parsed but takes no part.
        ColorInfoMapper.applyCustomColor(fill, option.getBackgroundColors().get(0));

        // A radial_gradient entry maps to type 2, its hex strings keep their order, and positions
        // 0.0 and 1.0 become start points 0 and 1.
        assertEquals(2, fill.getType());
        assertEquals(Arrays.asList("#FFFF8800", "#FF0044FF"), fill.getHexCode());
        assertArrayEquals(new float[] {0f, 1f}, fill.getStartPoints(), 0f);
        assertEquals(45f, fill.getAngle(), 0f);
        assertEquals(0.25f, fill.getOffsetX(), 0f);
        assertEquals(-0.5f, fill.getOffsetY(), 0f);

        // A code-built plain fill: an unknown type name is a plain colour, its hex from the ints.
        ColorInfoMapper.applyCustomColor(fill,
                new ColorCustomOption.ColorCustomInfo("color_source", new int[] {0xFF112233}));
        // The int 0xFF112233 is written back as "#FF112233" and the type becomes 0, so the
        // gradient's two colours are replaced by one.
        assertEquals(0, fill.getType());
        assertEquals(Arrays.asList("#FF112233"), fill.getHexCode());
    }
}

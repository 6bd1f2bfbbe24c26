/*
 * Uses a bare AppCompatActivity as host and writes a 12×12 PNG into a temporary style folder
 * through the widget's own saveBitmap. It then describes a one-layer style whose single view takes
 * that file as its background. After applyClockStyle, the small analog clock's dial is polled
 * until its drawable reports a 12-pixel width, which shows the image came from the folder. A tap
 * on the widget must then start WidgetWeatherActivity.
 */
package com.p.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The clock-weather widget takes its dial from the style's folder; a tap opens the weather. */
@RunWith(RobolectricTestRunner.class)
public class ComposeClockWeatherWidgetViewTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void stylesTheDialFromTheStyleFolderAndOpensTheWeatherOnTap() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComposeClockWeatherWidgetView widget = new ComposeClockWeatherWidgetView(activity, null);
        File dir = temp.newFolder("style");
        // The 12-pixel size lets the loaded dial be recognised by its intrinsic width.
        Bitmap dialImage = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        widget.saveBitmap(new File(dir, "dial.png").getPath(), dialImage, Bitmap.CompressFormat.PNG);
        ViewInfo dial = new ViewInfo();
        dial.setView_id("dial_1");
        // The background is a file name resolved against the folder handed to applyClockStyle.
        dial.setBg("dial.png");
        ClockFreeStyleLayerBean layer = new ClockFreeStyleLayerBean();
        layer.setViews(Arrays.asList(dial));
        ClockFreeStyleBean bean = new ClockFreeStyleBean();
        bean.setName("Dial");
        bean.setLayer(new ClockFreeStyleLayerBean[] {layer});

        widget.applyClockStyle(bean, dir);
        LayerAnalogClock small = (LayerAnalogClock) widget.binding.analogClockDail;
        // Up to 250 rounds of 20 ms looper time plus 20 ms real sleep, ending once the dial
        // drawable is 12 pixels wide.
        for (int i = 0; i < 250 && small.getDial().getIntrinsicWidth() != 12; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNotNull("no dial", small.getDial());
        assertEquals(12, small.getDial().getIntrinsicWidth());

        // The same widget that shows the dial opens the weather page on a tap; the started intent
        // is recorded on the host activity's shadow.
        widget.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetWeatherActivity.class.getName(), next.getComponent().getClassName());
    }
}

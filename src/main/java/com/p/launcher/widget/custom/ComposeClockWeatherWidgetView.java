package com.p.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.p.launcher.databinding.LibClockWidgetLayoutBinding;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import java.io.File;

import app.customize.ActionClickListener;

/**
 * The clock-and-weather widget: two analog clocks (a small dial and the main one) styled from the
 * layers of the clock style picked (G26.1); a tap opens the weather.
 */
public class ComposeClockWeatherWidgetView extends ComposeWidgetView {
    public final String TAG = "ComposeClockWeather";
    public int widgetId;
    public final LibClockWidgetLayoutBinding binding;

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LibClockWidgetLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(new ActionClickListener(this, 6));
    }

    /** Shows the style and binds its layers' images (files of dir) to the clocks. */
    @Override
    public void applyClockStyle(ClockFreeStyleBean bean, File dir) {
        super.applyClockStyle(bean, dir);
        ComposeClockStyleKt.bindLayers(this, bean, dir);
    }

    public boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        return CompressBitmapToFileKt.compressBitmapToFile(path, bitmap, format);
    }

    public void setAnalogClockHour(View clock, Drawable drawable) {
        ((LayerAnalogClock) clock).setHourHand(drawable);
    }

    public void setAnalogClockMinute(View clock, Drawable drawable) {
        ((LayerAnalogClock) clock).setMinuteHand(drawable);
    }

    public void setAnalogClockSecond(View clock, Drawable drawable) {
        ((LayerAnalogClock) clock).setSecondHand(drawable);
    }

    public void setAnalogClockDail(View clock, Drawable drawable) {
        ((LayerAnalogClock) clock).setDial(drawable);
    }
}

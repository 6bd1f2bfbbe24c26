package com.p.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.p.launcher.databinding.LibClockWidgetLayoutBinding;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import com.welrovan.plauncher.R;

import java.io.File;

import app.animation.ViewClickListener;
import app.launcher.util.LauncherUtils;
import app.customize.ActionClickListener;
import app.customize.ClickHandler;

/**
 * The clock-and-weather widget: two analog clocks (a small dial and the main one) and the time and
 * date texts styled from the layers of the clock style picked (a long press opens the style
 * sheet), a photo frame (a tap picks its photo), a play/pause button for the media that plays; a
 * tap on the clock opens the clock app, elsewhere the weather.
 */
public class ComposeClockWeatherWidgetView extends ComposeWidgetView {
    public final String TAG = "ComposeClockWeather";
    public int widgetId;
    public final LibClockWidgetLayoutBinding binding;
    private final android.media.session.MediaSessionManager.OnActiveSessionsChangedListener sessionsListener =
            controllers -> setMediaController(MediaListenerService.activeController(getContext()));

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LibClockWidgetLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(new ActionClickListener(this, 6));
        setOnLongClickListener(v -> {
            if (getContext() instanceof FragmentActivity) {
                showClockStyles((FragmentActivity) getContext());
                return true;
            }
            return false;
        });
        binding.analogClock.setOnClickListener(new ViewClickListener(this, 4));
        // until a style binds its layers, the small dial shows the bundled dial and hands (LayerBackgroundLoader's)
        setAnalogClockDail(binding.analogClockDail, context.getDrawable(R.drawable.clock_freestyle_dial_1));
        setAnalogClockHour(binding.analogClockDail, context.getDrawable(R.drawable.clock_freestyle_hour_1));
        setAnalogClockMinute(binding.analogClockDail, context.getDrawable(R.drawable.clock_freestyle_minute_1));
        setAnalogClockSecond(binding.analogClockDail, context.getDrawable(R.drawable.clock_freestyle_second_1));
        findViewById(R.id.frame_iv).setOnClickListener(new app.animation.ActionClickListener(this, 4));
        ImageView play = findViewById(R.id.play_iv);
        play.setOnClickListener(new ClickHandler(4, play, this));
        Typeface face = LoadFontFaceKt.loadFontFace(this);
        if (face != null) {
            ((TextView) findViewById(R.id.time_1)).setTypeface(face);
        }
    }

    /** Shows the saved photo in the frame and follows the media sessions while on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComposeClockStyleKt.showFramePhoto(this);
        setMediaController(MediaListenerService.activeController(getContext()));
        try {
            getSessionManager().addOnActiveSessionsChangedListener(sessionsListener,
                    new android.content.ComponentName(getContext(), MediaListenerService.class));
        } catch (SecurityException e) {
            // no notification access yet
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getSessionManager().removeOnActiveSessionsChangedListener(sessionsListener);
        super.onDetachedFromWindow();
    }

    private android.media.session.MediaSessionManager getSessionManager() {
        return (android.media.session.MediaSessionManager) getContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
    }

    /** The view a style's ViewInfo names (view_id, e.g. "time_1"), or null. */
    public View findStyledView(String viewId) {
        int id = getResources().getIdentifier(viewId, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Shows the style and binds its layers' images (files of dir) to the clocks; the style is this position's category. */
    @Override
    public void applyClockStyle(ClockFreeStyleBean bean, File dir) {
        super.applyClockStyle(bean, dir);
        ComposeClockStyleKt.bindLayers(this, bean, dir);
        LauncherUtils.Companion.saveWidgetCategory(getContext(), widgetId, bean.getName());
    }

    /** The style's files are new: its layers are bound again. */
    @Override
    public void onStyleUpdated() {
        super.onStyleUpdated();
        if (getClockStyle() != null && getClockStyleDir() != null) {
            ComposeClockStyleKt.bindLayers(this, getClockStyle(), getClockStyleDir());
        }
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

package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;

/**
 * The weather page the weather widgets open.
 */
public class WidgetWeatherActivity extends AppCompatActivity {
    /** The forecast shown; null until one was loaded. */
    public Object weatherInfo;
    /** 1 when the shown forecast is being refreshed. */
    public int requestType;
    public boolean isRefreshing;
    /** The refresh button; it spins with refreshAnimation while a refresh runs. */
    public View refreshView;
    public Animation refreshAnimation;
    private TextView title;

    public static void openWeather(GalaxyWeatherWidget widget) {
        start(widget.getContext());
    }

    public static void refreshWidget(View widgetData) {
        widgetData.invalidate();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = new TextView(this);
        title.setText(R.string.widget_weather);
        refreshView = title;
        refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000L);
        title.setOnClickListener(new ClickHandler2(this, 12));
        setContentView(title);
    }

    /** Shows the forecast and ends the refresh that asked for it. */
    public void updateWeather(Object info, WidgetWeatherActivity activity) {
        activity.weatherInfo = info;
        activity.isRefreshing = false;
        activity.title.setText(String.valueOf(info));
    }

    /** Asks for a fresh forecast; with no weather source in the build nothing is loaded yet. */
    public void requestWeather() {
        isRefreshing = true;
        requestType = 0;
    }
}

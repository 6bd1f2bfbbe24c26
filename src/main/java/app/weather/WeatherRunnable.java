/*
 * Runs one of three actions chosen by type, and each branch casts target to the class it needs, so
 * the object passed in must match the type. With 0 it hides the activity's loading view and
 * refreshes the weather. With 1 it writes the first icon mask option of a GridSection as JSON
 * through a content provider and reports success to a CallbackAdapter. Any other value tells a
 * WallpaperObserver that the wallpaper changed.
 */
package app.weather;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.android.billingclient.api.h0_2;
import com.android.customization.model.mask.IconMaskOption;
import com.weather.widget.WidgetWeatherActivity;

import app.callbacks.CallbackAdapter;
import grid.GridController;
import grid.GridSection;
import uri.IconStrokeUriProvider;
import wallpaper.WallpaperObserver;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherRunnable implements Runnable {
    public final int type;
    public final Object target;

    public WeatherRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WidgetWeatherActivity activity = (WidgetWeatherActivity) this.target;
                // Sets the view to View.INVISIBLE, which hides the spinner but keeps its
                // layout space before the refresh.
                activity.loadingView.setVisibility(View.INVISIBLE);
                activity.refreshWeather();
                return;
            case 1:
                // Stores the first icon mask option through the content provider
                GridSection section = (GridSection) this.target;
                // Only the first option is applied, so an empty options list throws here.
                IconMaskOption selectMask = (IconMaskOption) section.options.get(0);
                CallbackAdapter callbackAdapter = new CallbackAdapter(section, 17);
                GridController gridController = section.controller;
                String maskName = selectMask.iconMaskName;
                float scale = selectMask.scale;
                float offsetX = selectMask.offsetX;
                float offsetY = selectMask.offsetY;
                h0_2 client = gridController.client;
                ContentValues contentValues = new ContentValues();
                JSONObject jSONObject = new JSONObject();
                try {
                    // The float fields are widened to double; org.json throws JSONException for
                    // NaN or infinite values, and the catch below rethrows that unchecked, which
                    // ends the run.
                    jSONObject.put("mask_name", maskName);
                    jSONObject.put("mask_scale", scale);
                    jSONObject.put("mask_offsetX", offsetX);
                    jSONObject.put("mask_offsetY", offsetY);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The whole JSON object is stored as a single string under the key "name", with no
                // selection arguments on the update.
                contentValues.put("name", jSONObject.toString());
                int update = ((Context) client.b).getContentResolver().update(((IconStrokeUriProvider) client.c).getUri("icon_mask_name"), contentValues, null, null);
                // Success is reported only when the update changes exactly one row; a count of 0
                // or more than 1 returns with no callback at all.
                if (1 == update) {
                    callbackAdapter.onSuccess();
                    return;
                }
                return;
            default:
                ((WallpaperObserver) this.target).onWallpaperChange();
                return;
        }
    }
}

package app.weather;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.ResultUtils;

/**
 * The location search of the weather page: asks the weather host for the places whose name
 * matches the typed text, lists them (LocationSearchAdapter), and a tap on one saves it as the
 * location shown.
 */
public final class LocationSearch implements View.OnClickListener {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final WidgetWeatherActivity activity;
    public final Context context;
    public ArrayList results;
    public final LocationSearchAdapter adapter;

    public LocationSearch(WidgetWeatherActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.adapter = new LocationSearchAdapter(this);
    }

    /** Looks the text up off the main thread; the list shows the answer when it comes. */
    public void search(String query) {
        String url = WidgetWeatherActivity.WEATHER_HOST + "locations?q=" + Uri.encode(query.trim());
        executor.execute(() -> {
            ArrayList found = new ArrayList();
            try {
                JSONArray array = new JSONArray(ResultUtils.request(null, url));
                for (int i = 0; i < array.length(); i++) {
                    found.add(LocationItem.fromJson(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                results = found;
                adapter.notifyDataSetChanged();
            });
        });
    }

    /** A tapped row: its place becomes the one shown. */
    @Override
    public void onClick(View v) {
        activity.selectLocation((LocationItem) v.getTag());
    }
}

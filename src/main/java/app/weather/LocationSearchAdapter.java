/*
 * Adapts a LocationSearch's results list for a list view, one row per LocationItem showing
 * "city,country". Each row's label carries its item as the view tag and the search itself as its
 * click listener, so a tap hands the chosen item back to that search.
 */
package app.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

public final class LocationSearchAdapter extends BaseAdapter {
    public final LocationSearch search;

    public LocationSearchAdapter(LocationSearch search) {
        this.search = search;
        // Replacing a null list with an empty one keeps getCount and getItem from failing; the
        // adapter then reads this same list object from the search on every call.
        if (search.results == null) {
            search.results = new ArrayList(1);
        }
    }

    @Override
    public final int getCount() {
        return this.search.results.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.search.results.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LocationSearch search = this.search;
        if (view == null) {
            view = LayoutInflater.from(search.context).inflate(R.layout.widget_weather_setting_search_listitem, viewGroup, false);
        }
        LocationItem item = (LocationItem) search.results.get(i);
        TextView textView = (TextView) view.findViewById(R.id.setting_search_label_location);
        textView.setText(item.city + "," + item.country);
        textView.setTag(item);
        textView.setOnClickListener(search);
        return view;
    }
}

package recent.apps;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Locale;

/**
 * OK button of the eye-protection time picker: kind 1 stores the start time, kind 2 the end time,
 * as "hour:minute" (e.g. "20:00", "6:05") in the default preferences.
 */
public final class TimeSetListener implements View.OnClickListener {

    public final int kind;
    public final Context context;
    public final MaterialTimePicker picker;

    public TimeSetListener(int kind, Context context, MaterialTimePicker picker) {
        this.kind = kind;
        this.context = context;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        String key = kind == 1 ? "pref_protection_start_time" : "pref_protection_end_time";
        String time = String.format(Locale.US, "%d:%02d", picker.getHour(), picker.getMinute());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, time).apply();
    }
}

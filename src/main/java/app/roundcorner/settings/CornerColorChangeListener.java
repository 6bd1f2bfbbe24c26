/*
 * Preference listener for the corner colour. When the new Integer differs from the stored colour,
 * it commits the new one under pref_corner_color and refreshes the overlay with only its third
 * flag set. An unchanged value skips both steps.
 */
package app.roundcorner.settings;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

import util.Preconditions;

import rounded.corners.roundcorner.MainActivity;

public final class CornerColorChangeListener implements Preference.OnPreferenceChangeListener {

	public final Context activity;

	public CornerColorChangeListener(Context activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object obj) {
		Context activity = this.activity;
		int currentColor = Preconditions.getCornerColor(activity.getApplicationContext());
		int intValue = ((Integer) obj).intValue();
		if (currentColor == intValue) {
			// Returning true on both paths lets the preference accept the new value.
			return true;
		}
		int color = intValue;
		Context applicationContext = activity.getApplicationContext();
		PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("pref_corner_color", color).commit();
		MainActivity.getOverlayWindowHelper(activity).refresh(false,false,true);
		return true;
	}
}

/*
 * Dialog button handler that saves the adapter's checked array under pref_corner_selected as one
 * comma-joined string. It then refreshes the activity's overlay with only the first flag set.
 */
package app.roundcorner.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import rounded.corners.roundcorner.MainActivity;

public final class CornerSelectionSaveListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	public final CornerChooserAdapter corners;

	public CornerSelectionSaveListener(MainActivity activity, CornerChooserAdapter adapter) {
		this.activity = activity;
		this.corners = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		StringBuffer stringBuffer = new StringBuffer();
		Boolean[] checked = corners.checked;
		for (Boolean z : checked) {
			// append(Object) is chosen for a Boolean, so every entry is followed by a comma and a
			// null entry becomes the word null. For example, three rows give "true,false,null,".
			stringBuffer.append(z);
			stringBuffer.append(",");
		}
		String stringBuffer2 = stringBuffer.toString();
		Context context = corners.context;
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_corner_selected", stringBuffer2).commit();
		activity.overlayWindowHelper.refresh(true, false, false);
	}
}

/*
 * Holds a corner row's label and checkbox, kept as the row view's tag.
 */
package app.roundcorner.settings;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CornerItemViewHolder {

	public TextView text;
	public CheckBox checkBox;

}

/*
 * Stores a checkbox's new state in the adapter's checked array at the row position this listener
 * was built for. The value therefore outlives the row view and is what the save handler later
 * reads.
 */
package app.roundcorner.settings;

import android.widget.CompoundButton;

public final class CornerCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final CornerChooserAdapter adapter;
	public final int position;

	public CornerCheckListener(CornerChooserAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		adapter.checked[position] = z;
	}
}

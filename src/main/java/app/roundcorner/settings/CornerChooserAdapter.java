/*
 * List adapter for a dialog of corner checkboxes, with one row per label and each row's state kept
 * in the checked array. getView reuses row views through a holder stored as the view tag, sets
 * each checkbox from checked or values, and attaches a CornerCheckListener that writes later
 * toggles back into checked.
 */
package app.roundcorner.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.animation.CornerActionDispatcher;

import com.welrovan.plauncher.R;

import rounded.corners.roundcorner.Views.RippleView;

public final class CornerChooserAdapter extends BaseAdapter {

	/**
	 * Shared with CornerCheckListener, which writes it, and CornerSelectionSaveListener, which
	 * reads it. It must be at least as long as labels, and a null entry defers to values.
	 */
	public Boolean[] checked;
	public Context context;
	public String[] labels;
	public String[] values;

	@Override
	public int getCount() {
		// Row count comes from labels alone, so checked and values must have at least this many
		// entries or getView goes out of bounds.
		return labels.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CornerItemViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_corner, viewGroup, false);
			RippleView rippleView = (RippleView) view.findViewById(R.id.rv_corner_item);
			holder = new CornerItemViewHolder();
			holder.checkBox = (CheckBox) view.findViewById(R.id.cb_choose_corner);
			holder.text = (TextView) view.findViewById(R.id.tv_corner_position);
			rippleView.completeListener = new CornerActionDispatcher(holder, 20);
			view.setTag(holder);
		} else {
			holder = (CornerItemViewHolder) view.getTag();
		}

		// Detached before setChecked so that restoring a recycled row's state does not fire the
		// previous row's listener and overwrite that row's entry in checked.
		holder.checkBox.setOnCheckedChangeListener(null);
		// The state comes from checked; a row with no entry there falls back to values, where
		// anything but "true", in any case, shows unchecked.
		holder.checkBox.setChecked(checked[i] != null ? checked[i] : values[i].equalsIgnoreCase("true"));
		holder.checkBox.setOnCheckedChangeListener(new CornerCheckListener(this, i));
		holder.text.setText(labels[i]);
		return view;
	}
}

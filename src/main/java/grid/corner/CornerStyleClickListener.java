/*
 * Click handler for one corner-style row that applies that row's style when it differs from the
 * current one.
 */
package grid.corner;

import android.view.View;

public final class CornerStyleClickListener implements View.OnClickListener {
    public final CornerStyleAdapter adapter;
    public final int position;
    public final CornerStyleViewHolder holder;
    public final int oldPosition;
    public CornerStyleClickListener(CornerStyleAdapter adapter, int position, CornerStyleViewHolder holder, int oldPosition) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.oldPosition = oldPosition;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already applied style does nothing.
        if (position != adapter.appliedStyle) {
            adapter.appliedStyle = position;
            holder.appliedMark.setVisibility(View.VISIBLE);
            // Rebinding the old row hides its mark, since its id no longer equals appliedStyle;
            // this row's mark is shown directly.
            adapter.notifyItemChanged(adapter.selectedPosition);
            // oldPosition holds this row's adapter position, so it becomes the selected row.
            adapter.selectedPosition = oldPosition;
            adapter.listener.onStyleSelected(position);
        }
    }
}

/*
 * Reports a fixed row position to a decoration adapter's delete listener. The position is captured
 * when the listener is created and does not follow later row moves.
 */
package app.customize;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final DecorationListAdapter adapter;
    public final int position;

    public PositionClickListener(DecorationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.deleteListener.invoke(position);
    }
}

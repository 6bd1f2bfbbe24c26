/*
 * Decides how many grid columns each adapter row spans. Rows of view types 1, 2, 16, 32, 64 and
 * 128 take one column, and every other type takes the layout manager's full span count, so it sits
 * on a line of its own.
 */
package app.livewallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TopLikeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final WallpaperAdapter adapter;
    public final GridLayoutManager layoutManager;

    public TopLikeSpanSizeLookup(WallpaperAdapter adapter, GridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with 3 spans, a type 16 row spans 1 column and a type 4 row spans all 3.
        int itemType = adapter.getItemViewType(position);
        if (itemType == 2
                || itemType == 1
                || itemType == 16
                || itemType == 64
                || itemType == 128
                || itemType == 32) {
            return 1;
        }
        return layoutManager.getSpanCount();
    }
}

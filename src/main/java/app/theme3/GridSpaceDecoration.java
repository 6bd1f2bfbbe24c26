package app.theme3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * Even gaps around the cells of a grid: the store's item spacing between columns and rows and at
 * the edges.
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int columns;

    public GridSpaceDecoration(View owner, int columns) {
        this.spacing = owner.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % columns;
        // Each cell takes its share of the edge and inner gaps, so all cells keep one width.
        outRect.left = spacing - column * spacing / columns;
        outRect.right = (column + 1) * spacing / columns;
        outRect.top = position < columns ? spacing : 0;
        outRect.bottom = spacing;
    }
}

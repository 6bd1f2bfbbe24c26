package app.clock.widget;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import java.util.ArrayList;

/**
 * Spans of the clock style grid (two columns): a style four cells wide fills the row, any other
 * takes one column. Reads the list the dialog shares, so it follows the list's current items.
 */
public final class WidgetSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final ArrayList items;

    public WidgetSpanLookup(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getSpanSize(int position) {
        return ((ClockFreeStyleBean) items.get(position)).getSpan_x() == 4 ? 2 : 1;
    }
}

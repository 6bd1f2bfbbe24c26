package app.animation;

import android.view.View;

/**
 * The search card manager's kind of ClickHandler: kind 0, a card's show/hide icon (arg0: the
 * CardAdapter, arg1: the CardItem, arg2: its CardViewHolder). ClickHandler serves other programs'
 * screens too (app selection, the image selector) and stays out of the build until they exist.
 */
public final class SearchClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg0;

    public SearchClickHandler(Object arg0, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.arg0;
        Object second = this.arg1;
        Object third = this.arg2;
        switch (kind) {
            case 0:
                CardAdapter adapter = (CardAdapter) first;
                CardItem item = (CardItem) second;
                CardViewHolder holder = (CardViewHolder) third;
                // Toggles visibility. Rebinding the row lets onBindViewHolder redraw the icon and
                // colour.
                item.visible = item.visible ^ true;
                // The position is read at click time, so it stays right after drags.
                int position = holder.getAdapterPosition();
                adapter.notifyItemChanged(position);
                break;
        }
    }
}

/*
 * Holds the title and visibility icon views of one card row; CardAdapter fills both fields after
 * inflating the row.
 */
package app.animation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    /**
     * 볼 수 있는가 아닌가 표시하는 아이콘 표시
     */
    public ImageView iconView;

    public CardViewHolder(View view) {
        super(view);
    }
}

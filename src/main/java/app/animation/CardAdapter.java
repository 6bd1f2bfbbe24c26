/*
 * Binds the CardManager's card list to rows showing each card's label and a visibility icon.
 * Tapping the icon flips the card's visible flag through a ClickHandler of kind 0, which then
 * rebinds the row. The adapter reads manager.cards directly on every call, so a change to that
 * list shows after the matching notify call.
 */
package app.animation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.welrovan.plauncher.R;

/**
 * CardItem 어댑터
 */
public final class CardAdapter extends RecyclerView.Adapter {

    public final CardManager manager;

    public CardAdapter(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int getItemCount() {
        // Counted straight from the manager's list on each call, so reordering or adding cards
        // needs a notify call to show.
        return this.manager.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = ((CardViewHolder) holder);
        CardItem item = (CardItem) this.manager.cards.get(position);
        viewHolder.titleView.setText(item.label);
        boolean visible = item.visible;
        TextView titleView = viewHolder.titleView;
        ImageView iconView = viewHolder.iconView;
        // Visible cards get the display icon with dark gray text. Hidden cards get the hide icon
        // with light gray text.
        if (visible) {
            iconView.setImageResource(R.drawable.item_display);
            titleView.setTextColor(Color.parseColor("#ff666666"));
        } else {
            iconView.setImageResource(R.drawable.item_hide);
            titleView.setTextColor(Color.parseColor("#ffcccccc"));
        }

        // A new listener is set on each bind, holding this item and holder. A recycled row
        // therefore never toggles the card it showed before.
        iconView.setOnClickListener(new ClickHandler(this, 0, item, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_manager_item, parent, false);
        CardViewHolder viewHolder = new CardViewHolder(view);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.search_item_sign);
        // The settings icon is looked up but gets no listener here.
        ImageView settingView = (ImageView) view.findViewById(R.id.search_config_setting);
        return viewHolder;
    }
}

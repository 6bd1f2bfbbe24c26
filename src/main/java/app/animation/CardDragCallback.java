/*
 * Lets the user reorder cards by long-press dragging up or down. Each step of the drag swaps two
 * entries in the CardManager's list and tells its adapter about the move. Swiping is turned off.
 */
package app.animation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

/**
 * 드래그로 카드의 순서를 바꿉니다.
 */
public final class CardDragCallback extends ItemTouchHelper.Callback {

    public final CardManager manager;

    public CardDragCallback(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed. Swipe directions are 0, so swiping never starts.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags), 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        CardManager cardManager = this.manager;
        // Each step swaps neighbors, so dragging from 0 to 3 passes through swaps 0↔1, 1↔2, 2↔3.
        // The list order therefore matches what the user sees.
        Collections.swap(cardManager.cards, fromPosition, toPosition);
        // The adapter must be told after the swap, or the rows would be out of step with the list.
        cardManager.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }
}

/*
 * Shows the quick-action popup for a shortcut row on long press, in the same way as
 * RecentAppLongClick but with PurchaseState handling the actions. It always vibrates and builds
 * the popup, with no null or package check, then stores it on the ShortcutListAdapter before
 * adding the actions and showing it.
 */
package recent.apps;

import android.graphics.Rect;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

import model.AppItem;
import popup.QuickActionPopup;

public final class ShortcutLongClick implements View.OnLongClickListener {
   public final ShortcutViewHolder holder;
   public final int position;
   public final ShortcutListAdapter adapter;

   public ShortcutLongClick(ShortcutListAdapter adapter, ShortcutViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      ShortcutListAdapter adapter = this.adapter;
      adapter.vibrator.vibrate(50L);
      SearchActivity activity = adapter.activity;
      View itemView = this.holder.itemView;
      // The position is the one captured at bind time, so the list must still hold an item at that
      // index.
      AppItem item = (AppItem) adapter.items.get(this.position);
      Rect visibleRect = adapter.visibleRect;
      itemView.getGlobalVisibleRect(visibleRect);
      QuickActionPopup quickActionPopup = new QuickActionPopup(activity, visibleRect, itemView, new PurchaseState(adapter, item, activity));
      adapter.quickActionPopup = quickActionPopup;
      // The enabled flag switches the first action between id 103, with the positioning icon and
      // label, and id 100, with the send label; ids 101 and 102 always follow.
      if (adapter.longClickEnabled) {
         quickActionPopup.addAction(103, R.drawable.quick_action_pop_positioning, R.string.quick_action_positioning);
      } else {
         quickActionPopup.addAction(100, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_send);
      }

      adapter.quickActionPopup.addAction(101, R.drawable.quick_action_pop_info, R.string.quick_action_info);
      adapter.quickActionPopup.addAction(102, R.drawable.quick_action_uninstall, R.string.quick_action_uninstall);
      adapter.quickActionPopup.show();
      // Always returns true, so the long press is handled even if the popup adds nothing.
      return true;
   }
}

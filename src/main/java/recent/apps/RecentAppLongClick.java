/*
 * Builds and shows the quick-action popup when a recent-app row is long-pressed, unless the row
 * belongs to a launcher package. It vibrates, measures the row's on-screen bounds into the
 * adapter's shared Rect, and creates the popup with a kind 0 ActionHelper to handle the clicks.
 * The popup is stored on the adapter, and its actions are then added to that stored popup.
 */
package recent.apps;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

import model.AppItem;
import popup.QuickActionPopup;

import java.util.ArrayList;

public final class RecentAppLongClick implements View.OnLongClickListener {
   public final RecentAppsAdapter adapter;
   /**
    * The adapter position captured when the row was bound; it is not looked up again at the time
    * of the long press.
    */
   public final int position;
   public final RecentAppViewHolder holder;

   public RecentAppLongClick(RecentAppsAdapter adapter, int position, RecentAppViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      RecentAppsAdapter adapter = this.adapter;
      ArrayList items = adapter.items;
      int position = this.position;
      AppItem item = (AppItem) items.get(position);
      // A null item, or an excluded package, shows no popup, but the method still returns true, so
      // the long press counts as handled.
      if (item != null) {
         Intent intent = item.intent;
         // The launcher apps themselves get no quick actions.
         if (intent != null && intent.getComponent() != null
               && !item.intent.getComponent().getPackageName().equals("com.welrovan.os.launcher")
               && !item.intent.getComponent().getPackageName().equals("com.welrovan.os14.launcher")) {
            adapter.vibrator.vibrate(50L);
            SearchActivity activity = adapter.activity;
            View itemView = holder.itemView;
            AppItem clickedItem = (AppItem) adapter.items.get(position);
            Rect visibleRect = adapter.visibleRect;
            // Fills the adapter's single shared Rect with the row's visible screen bounds, which
            // the popup uses for placement.
            itemView.getGlobalVisibleRect(visibleRect);
            QuickActionPopup quickActionPopup = new QuickActionPopup(activity, visibleRect, itemView, new ActionHelper(adapter, clickedItem, activity));
            adapter.quickActionPopup = quickActionPopup;
            // When long clicks are enabled, id 103 (broadcast and close the activity) is added;
            // otherwise id 100 (send to desktop with a toast) is added, with the same icon and
            // label.
            if (adapter.longClickEnabled) {
               quickActionPopup.addAction(103, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_add_to_desktop);
            } else {
               quickActionPopup.addAction(100, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_add_to_desktop);
            }

            adapter.quickActionPopup.addAction(101, R.drawable.quick_action_pop_info, R.string.quick_action_info);
            adapter.quickActionPopup.addAction(102, R.drawable.quick_action_uninstall, R.string.quick_action_uninstall);
            adapter.quickActionPopup.show();
         }
      }

      return true;
   }
}

/*
 * RecyclerView adapter for the recent-apps list. It inflates a row layout once per holder, fills
 * the icon and label on each bind, and attaches a click listener to every row. A long-click
 * listener is attached only when the package or the flag allows it. The vibrator, the shared
 * bounds Rect and the current popup live here so the long-click listeners can reach them.
 */
package recent.apps;

import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

import model.AppItem;
import popup.QuickActionPopup;

import java.util.ArrayList;

public class RecentAppsAdapter extends RecyclerView.Adapter {
   public final SearchActivity activity;
   public ArrayList items;
   /**
    * Set by RecentAppLongClick each time a popup is built; it holds only the most recent popup.
    */
   public QuickActionPopup quickActionPopup;
   public final Vibrator vibrator;
   public boolean longClickEnabled;
   /**
    * A single Rect reused by every long press to receive the pressed row's screen bounds.
    */
   public final Rect visibleRect = new Rect();

   public RecentAppsAdapter(SearchActivity activity, ArrayList items, boolean longClickEnabled) {
      this.activity = activity;
      this.items = items;
      this.vibrator = (Vibrator) activity.getSystemService("vibrator");
      this.longClickEnabled = longClickEnabled;
   }

   @Override
   public final int getItemCount() {
      // A null list is treated as empty rather than throwing.
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      RecentAppViewHolder holder = (RecentAppViewHolder) viewHolder;
      AppItem item = (AppItem) this.items.get(position);
      holder.icon.setImageDrawable(item.icon);
      String label = item.label;
      holder.title.setText(label);
      holder.itemView.setOnClickListener(new AppClickListener(0, this, item));
      // Long clicks are wired only when this app's package name contains "model" or the flag is
      // set; otherwise rows get only the tap listener.
      if (this.activity.getPackageName().contains("model") || this.longClickEnabled) {
         holder.itemView.setOnLongClickListener(new RecentAppLongClick(this, position, holder));
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
      // passed only so the layout parameters are resolved.
      View view = LayoutInflater.from(this.activity).inflate(R.layout.recent_apps_item, parent, false);
      RecentAppViewHolder holder = new RecentAppViewHolder(view);
      holder.icon = (ImageView) view.findViewById(R.id.recent_app_icon);
      holder.title = (TextView) view.findViewById(R.id.recent_app_title);
      return holder;
   }
}

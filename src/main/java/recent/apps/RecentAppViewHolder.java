/*
 * Row holder whose icon and title views are found once in RecentAppsAdapter.onCreateViewHolder and
 * then filled on each bind.
 */
package recent.apps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecentAppViewHolder extends RecyclerView.ViewHolder {
   public ImageView icon;
   public TextView title;

   public RecentAppViewHolder(View view) {
      super(view);
   }

}

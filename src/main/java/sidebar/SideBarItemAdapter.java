package sidebar;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.welrovan.sidebar.SidebarItem;

/**
 * Rows of the sidebar settings screen; while the sidebar is off (enabled false) every row is shown
 * disabled.
 */
public class SideBarItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<SidebarItem> items = new ArrayList<>();
    public boolean enabled = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

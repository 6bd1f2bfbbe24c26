/*
 * Holds an icon pack name row. It looks up the name TextView once, when the holder is constructed,
 * and keeps a reference to the owning IconPackAdapter.
 */
package app.customize;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class IconPackNameViewHolder extends RecyclerView.ViewHolder {
    public final IconPackAdapter owner;
    public final TextView nameView;

    public IconPackNameViewHolder(IconPackAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.nameView = (TextView)view.findViewById(R.id.tv_iconpack_name);
    }
}

/*
 * Holds the check mark, icon and name views of an app cell. The fields stay null until the adapter
 * assigns them after construction.
 */
package app.select.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public ImageView appIcon;
    public TextView appName;

    public AppViewHolder(View view) {
        super(view);
    }
}

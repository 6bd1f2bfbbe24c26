package recent.apps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the shortcut list. */
public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
    public ShortcutViewHolder(View view) {
        super(view);
    }
}

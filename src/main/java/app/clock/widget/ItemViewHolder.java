/*
 * Holds one theme list row; the constructor leaves the item binding null until some caller assigns
 * it.
 */
package app.clock.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.databinding.WidgetThemesItemLayoutBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public WidgetThemesItemLayoutBinding item;

    public ItemViewHolder(View view) {
        super(view);
    }
}

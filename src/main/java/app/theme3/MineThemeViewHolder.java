/*
 * Holds the thumbnail, name label and apply button of one item row, found once by view id so
 * binding code can reuse them without searching the layout again.
 */
package app.theme3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class MineThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView nameView;
    public final RelativeLayout applyButton;

    public MineThemeViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.mine_theme_pic);
        nameView = view.findViewById(R.id.mine_theme_name);
        applyButton = view.findViewById(R.id.ic_mine_apply);
    }
}

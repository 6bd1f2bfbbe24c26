package app.theme3;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.Serializable;

import app.theme.model.ThemeInfo;

/**
 * The theme-store kind of ThemeClickListener: 0, a row of the user's themes opens the theme's
 * apply screen. ThemeClickListener serves other screens too and stays out of the build until they
 * exist.
 */
public final class StoreThemeClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;
    public final int position;

    public StoreThemeClickListener(RecyclerView.Adapter adapter, Object theme, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.data = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ThemeListAdapter adapter = (ThemeListAdapter) owner;
        Intent intent = new Intent(adapter.context, ThemeApplyActivity.class);
        ThemeInfo themeInfo = (ThemeInfo) data;
        intent.putExtra("theme_data", themeInfo);
        intent.putExtra("position", position);
        // The Serializable cast picks the Serializable overload of putExtra for the colour
        // stored under the theme's package name.
        intent.putExtra("theme_icon_bg_color", (Serializable) adapter.iconBgColors.get(themeInfo.packageName));
        adapter.context.startActivity(intent);
    }
}

package app.theme3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.model.ThemeInfo;

/**
 * The user's themes ("Mine"): each row shows the theme's preview and name, and marks the applied
 * one; a tap opens the theme's apply screen.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<MineThemeViewHolder> {

    public final Context context;
    public final List<ThemeInfo> themes;
    /** Background colour of the theme's icons, by theme package (handed to the apply screen). */
    public final Map<String, Integer> iconBgColors = new HashMap<>();
    /** The applied theme's package. */
    public String apply;

    public ThemeListAdapter(Context context, List<ThemeInfo> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public MineThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MineThemeViewHolder holder, int position) {
        ThemeInfo theme = themes.get(position);
        holder.nameView.setText(theme.label);
        if (!TextUtils.isEmpty(theme.path) && new File(theme.path).exists()) {
            Glide.with(context).load(new File(theme.path)).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(R.drawable.theme_defualt_phone);
        }
        holder.applyButton.setVisibility(TextUtils.equals(apply, theme.packageName)
                ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.itemView.setOnClickListener(new ThemeClickListener(this, theme, position, 0));
    }
}

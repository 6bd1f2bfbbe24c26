/*
 * Binds store themes into a RecyclerView with two cell types. There is one cell per ThemeInfo and,
 * when showMore is set and the list is not empty, a single extra cell after them. Theme cells show
 * the label, like count, a Prime mark and a preview. Each bind attaches a fresh click listener
 * carrying the theme and its position.
 */
package app.theme3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;

import java.util.List;

import app.theme.model.ThemeInfo;
import util.ResultUtils;

/**
 * Grid of store themes (preview, name, likes, a Prime mark). A tap opens the theme's apply or
 * download screen; with showMore, a last cell switches the store to its categories tab.
 */
public final class ThemeStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types. The more cell is told apart only by its position lying past the
     * last theme.
     */
    private static final int TYPE_THEME = 0;
    private static final int TYPE_MORE = 1;

    public final Activity activity;
    public final List<ThemeInfo> themes;
    public final boolean showMore;

    public ThemeStoreAdapter(Activity activity, List<ThemeInfo> themes, boolean showMore) {
        this.activity = activity;
        this.themes = themes;
        this.showMore = showMore;
    }

    @Override
    public int getItemCount() {
        // Six themes with showMore give seven items, and position 6 is the more cell. An empty
        // list gives no cells at all, not a lone more cell.
        return themes.size() + (showMore && !themes.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < themes.size() ? TYPE_THEME : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The more cell's listener is set once here, since that cell binds no data.
        if (viewType == TYPE_MORE) {
            View more = inflater.inflate(R.layout.theme_store_more_item, parent, false);
            more.setOnClickListener(new StoreTabClickListener(this));
            // An empty anonymous subclass is needed, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(more) {
            };
        }
        return new ThemeViewHolder(inflater.inflate(R.layout.theme_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more cell has nothing to bind.
        if (!(holder instanceof ThemeViewHolder)) {
            return;
        }
        ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
        ThemeInfo theme = themes.get(position);
        themeHolder.name.setText(theme.label);
        themeHolder.likes.setText(String.valueOf(theme.likeCount));
        // GONE means the mark takes no space on non-Prime themes.
        themeHolder.prime.setVisibility(theme.isPrime ? View.VISIBLE : View.GONE);
        // A null or empty path skips the preview load.
        if (theme.path != null && !theme.path.isEmpty()) {
            Glide.with(activity).load(ResultUtils.resolve(theme.path).toString()).into(themeHolder.preview);
        }
        // The listener is set on each bind, so a recycled cell opens the theme it now shows.
        themeHolder.itemView.setOnClickListener(new ThemeDownloadClickListener(this, theme, position));
    }

    /**
     * Looks up its views once per created cell, so binding does no searches.
     */
    static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView likes;
        final View prime;

        ThemeViewHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.theme_store_preview);
            name = view.findViewById(R.id.theme_store_name);
            likes = view.findViewById(R.id.theme_store_like_num);
            prime = view.findViewById(R.id.theme_store_prime);
        }
    }
}

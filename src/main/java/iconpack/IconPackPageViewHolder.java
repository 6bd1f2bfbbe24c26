/*
 * Holds one pager page's views: the inner RecyclerView that shows that page's option tiles and the
 * PageIndicator beneath it, both looked up once when the holder is created.
 */
package iconpack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.plauncher.R;

public final class IconPackPageViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView pagesView;
    public final PageIndicator pageIndicator;

    public IconPackPageViewHolder(View view) {
        super(view);
        this.pagesView = (RecyclerView) view.findViewById(R.id.icon_pack_page_container);
        this.pageIndicator = (PageIndicator) view.findViewById(R.id.icon_pack_page_indicator);
    }
}

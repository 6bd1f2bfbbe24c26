/*
 * Supplies the outer pager with one page per entry in the controller's pageNames, each page being
 * an inner grid of icon pack options. Binding builds a fresh WallpaperPageAdapter from the page's
 * option list and preselects the controller's shared selection. It then hooks up
 * IconPackPageSelectListener so a tap starts an apply, and sizes the grid padding and the page
 * indicator.
 */
package iconpack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.PageGridLayoutManager;
import com.android.customization.model.color.PageSnapHelper;
import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

public final class IconPackPagesAdapter extends RecyclerView.Adapter {
    public final IconPackSectionController controller;

    public IconPackPagesAdapter(IconPackSectionController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final int getItemViewType(int i) {
        // All pages use the same layout, so the layout id serves as the single view type.
        return R.layout.icon_pack_pages_view;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.icon_pack_pages_view, parent, false);
        return new IconPackPageViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return controller.pageNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconPackPageViewHolder holder = (IconPackPageViewHolder) viewHolder;
        String pageName = (String) controller.pageNames.get(position);
        List pageOptions = (List) controller.pagesByName.get(pageName);
        // A page name with no entry in pagesByName leaves the holder as it was last bound.
        if (pageOptions == null) return;

        RecyclerView pagesView = holder.pagesView;
        wallpaper.WallpaperPageAdapter pageAdapter = new wallpaper.WallpaperPageAdapter(
                pagesView, pageOptions);
        pageAdapter.setLoader(controller.iconPackLoader);

        // Rebinding a page after an apply recreates its adapter, so the highlight is restored here
        // from the controller's selectedOption.
        if (controller.selectedOption != null) {
            ArrayList selected = new ArrayList();
            selected.add(controller.selectedOption);
            pageAdapter.selectedOptions = selected;
            pageAdapter.adapter.notifyDataSetChanged();
        }

        IconPackPageSelectListener selectListener = new IconPackPageSelectListener(
                controller, pageAdapter);
        pageAdapter.listeners.add(selectListener);

        PageGridLayoutManager layoutManager = new PageGridLayoutManager(2, 4, 1);
        pagesView.setLayoutManager(layoutManager);

        // A recycled holder may already carry a snap helper, and SnapHelper.attachToRecyclerView
        // throws when a fling listener is already set, so it is attached only once.
        if (pagesView.getOnFlingListener() == null) {
            new PageSnapHelper().attachToRecyclerView(pagesView);
        }

        Context context = controller.activity;
        int totalWidth = context.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (context.getResources().getDimension(
                R.dimen.wallpaper_section_horizontal_padding) * 2.0f);
        int padding = totalWidth - margin;
        int itemWidth = (int) context.getResources().getDimension(R.dimen.option_tile_width);
        int contentWidth = itemWidth * 4;
        int extraSpace = padding - contentWidth;
        // Splits the leftover width into five gaps around four tiles and pads each side by half a
        // gap; e.g. 1080 px wide, 24 px section padding and 200 px tiles give 1032 - 800 = 232,
        // 232 / 5 = 46, padding 23.
        int halfSpace = (extraSpace / 5) / 2;
        pagesView.setPadding(halfSpace, 0, halfSpace, 0);

        int i = 8;
        // Eight options per page: 17 options give ceil(2.125) = 3 pages, and an empty list gives 0
        // pages and hides the indicator.
        int pageCount = (int) Math.ceil(pageOptions.size() / (float) i);
        PageIndicator pageIndicator = holder.pageIndicator;
        pageIndicator.setPageCount(pageCount);
        if (pageCount > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        layoutManager.pageChangeListener = new indicator.PageIndicatorListener(
                controller, position, pageIndicator);
    }
}

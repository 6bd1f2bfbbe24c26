/*
 * Backs a RecyclerView of color pages, where each page is a nested RecyclerView with its own
 * indicator. The page count and each page's options are read from flags and lists on the shared
 * ColorCustomizationFragment at every count and bind, so a change to them shows only after this
 * adapter is notified. Every bind passes the chosen option list and selectedPage to
 * ColorCustomizationFragment.bindPage.
 */
package com.android.customization.model.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

public final class ColorPagesAdapter extends RecyclerView.Adapter {

    public final ColorCustomizationFragment controller;
    /**
     * Read only in single-page mode, where true makes the one page show the second options instead
     * of the first.
     */
    public boolean hasSelection;
    /**
     * Passed unchanged into every bindPage call; this class never writes it.
     */
    public int selectedPage;
    /**
     * Used only as the count for the default two-page layout.
     */
    public final int pageCount = 2;

    public ColorPagesAdapter(ColorCustomizationFragment section) {
        controller = section;
        hasSelection = false;
    }

    @Override
    public final int getItemCount() {
        // Grouped (with non-empty extraOptions) takes priority over merged and single. Otherwise
        // there are two pages: the first options, then the second options.
        if (controller.groupedPages && !controller.extraOptions.isEmpty()) {
            // One page per key, in pageKeys order; onBindViewHolder looks up each page's options
            // by that key.
            return controller.pageKeys.size();
        }
        if (controller.mergedPages || controller.singlePage) {
            return 1;
        } else {
            return pageCount;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) { label0:
    {
        ColorPagesViewHolder colorPagesViewHolder = (ColorPagesViewHolder) viewHolder;
        ColorCustomizationFragment colorCustomizationFragment = controller;
        // Grouped binding also needs a non-empty extraOptions. When extraOptions is empty, the
        // later branches apply, and getItemCount counts pages the same way.
        if (colorCustomizationFragment.groupedPages && !colorCustomizationFragment.extraOptions.isEmpty()) {
            ColorCustomizationFragment.bindPage(
                    controller,
                    colorPagesViewHolder.pageContainer,
                    selectedPage,
                    position,
                    (ArrayList) controller.pageOptions.get(controller.pageKeys.get(position)),
                    colorPagesViewHolder.pageIndicator);
            break label0;
        }
        if (controller.mergedPages) {
            // A fresh list with the extra options first and the first-page options after them, so
            // the fragment's own lists stay unchanged.
            ArrayList arrayList1 = new ArrayList(controller.extraOptions);
            arrayList1.addAll(controller.firstPageOptions);
            ColorCustomizationFragment.bindPage(
                    controller,
                    colorPagesViewHolder.pageContainer,
                    selectedPage,
                    position,
                    arrayList1,
                    colorPagesViewHolder.pageIndicator);
            break label0;
        }
        // Without a selection, single-page mode falls through to position 0 and shows the first
        // options.
        if (controller.singlePage && hasSelection) {
            ColorCustomizationFragment.bindPage(
                    controller,
                    colorPagesViewHolder.pageContainer,
                    selectedPage,
                    position,
                    controller.secondPageOptions,
                    colorPagesViewHolder.pageIndicator);
            break label0;
        }
        if (position != 0) {
            if (position == 1) {
                ColorCustomizationFragment.bindPage(
                        controller,
                        colorPagesViewHolder.pageContainer,
                        selectedPage,
                        position,
                        controller.secondPageOptions,
                        colorPagesViewHolder.pageIndicator);
                break label0;
            }
            // Positions above 1 bind nothing; the two-page count of 2 never produces them.
            return;
        }
        ColorCustomizationFragment.bindPage(
                controller,
                colorPagesViewHolder.pageContainer,
                selectedPage,
                position,
                controller.firstPageOptions,
                colorPagesViewHolder.pageIndicator);
        return;
        }
    }

    /**
     * Every page returns the layout id as its view type, so all pages share one type, which
     * onCreateViewHolder inflates directly.
     */
    @Override
    public final int getItemViewType(int position) {
        return R.layout.color_pages_view;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ColorPagesViewHolder colorPagesViewHolder = new ColorPagesViewHolder(view);
        colorPagesViewHolder.pageContainer = (RecyclerView) view.findViewById(R.id.color_page_container);
        colorPagesViewHolder.pageIndicator = (PageIndicator) view.findViewById(R.id.color_page_indicator);
        colorPagesViewHolder.pageIndicator.setVisibility(View.VISIBLE);
        controller.getClass();
        // Every page view, and every inner container, receives the same fixed id string.
        view.setAccessibilityDelegate(new UniqueIdAccessibilityDelegate("ColorSectionController_itemView"));
        colorPagesViewHolder.pageContainer.setAccessibilityDelegate(new UniqueIdAccessibilityDelegate("ColorSectionController_container"));
        return colorPagesViewHolder;
    }
}

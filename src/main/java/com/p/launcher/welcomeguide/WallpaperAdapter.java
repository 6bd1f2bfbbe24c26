/*
 * Binds a horizontal picker whose items are the fragment's built-in wallpapers followed by its
 * config-loaded wallpapers. Both lists are read from WallpaperSelectFragment on every count and
 * every bind. The constructor sets the layout manager, installs itself as the adapter and adds an
 * AdapterPreDrawListener to the list's view tree. Cell size and leftGap start at zero and are
 * package-visible; ItemSpacingDecoration reads leftGap. Selection lives in fragment.selected: a
 * click moves the selected flags between cells, stores the new position and, when a preview view
 * exists, applies that wallpaper.
 */
package com.p.launcher.welcomeguide;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.p.launcher.Utilities;
import com.p.launcher.databinding.WallpaperSelectItemLayoutBinding;
import com.gallerio.compat.LiveWallpaperDisplayView;

final class WallpaperAdapter extends RecyclerView.Adapter {
    int itemWidth    = 0;
    int itemHeight   = 0;
    int leftGap      = 0;
    /**
     * Converts 32 dp to pixels with the system density, for example 88 px at density 2.75. The
     * bind subtracts it from itemHeight to size the preview background.
     */
    final int checkboxHeight = (int) (32 * Resources.getSystem().getDisplayMetrics().density);
    final WallpaperSelectFragment fragment;

    public WallpaperAdapter(WallpaperSelectFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        // Set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(),
                RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new AdapterPreDrawListener(this,
                recyclerView));
    }

    @Override
    public int getItemCount() {
        // Built-ins come first, so positions below the built-in count map to them and the rest map
        // to config items. ItemSpacingDecoration uses the same sum to find the last cell.
        return fragment.getWallpaperInfoList().size()
                + fragment.getWallpaperCfgInfoList().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WallpaperSelectItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()),
                        R.layout.wallpaper_select_item_layout,
                        parent, false);
        // The binding is kept on the holder so binds and click handlers reach the cell's views
        // without lookups.
        WallpaperHolder holder = new WallpaperHolder(binding.getRoot());
        holder.itemBinding = binding;
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String themePkg;
        final WallpaperHolder wHolder = (WallpaperHolder)holder;
        // Each bind resizes the cell to the current itemWidth and itemHeight, so new sizes take
        // effect on the next rebind.
        ViewGroup.LayoutParams params = wHolder.itemView.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            params.height = itemHeight;
        }

        final WallpaperSelectItemLayoutBinding binding = wHolder.itemBinding;
        params = binding.themeSelectBg.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            params.height = itemHeight - checkboxHeight;
        }
        // With one built-in and ten config items, position 0 shows the built-in drawable and
        // position 3 shows config item 2.
        if (fragment.getWallpaperInfoList().size() > position) {
            // Cancels any image load left on a recycled cell, so a late config preview cannot
            // replace the drawable set on the next line.
            Glide.with(fragment.getActivity()).clear(binding.themeIv);
            WallpaperSelectFragment.WallpaperInfo info = fragment.getWallpaperInfoList().get(position);
            binding.themeIv.setImageResource(info.iconId);
            binding.themeCheckTv.setText(info.titleId);
            themePkg = info.themePkg;
        } else if (fragment.getWallpaperInfoList().size()
                + fragment.getWallpaperCfgInfoList().size() > position) {

            int poi = position - fragment.getWallpaperInfoList().size();
            WallpaperItem item = fragment.getWallpaperCfgInfoList().get(poi);
            Glide.with(fragment.getActivity())
                    .load(item.preview)
                    .centerCrop()
                    .into(binding.themeIv);
            binding.themeCheckTv.setText(item.name);
            // The config item's name also serves as the identifier passed to applyWallpaper.
            themePkg = item.name;
        } else {
            // Reached only when the position is past both lists; a click then applies an empty
            // name.
            themePkg = "";
        }

        // A ColorStateList takes the first state set that matches. Checked or selected cells
        // therefore get the accent color, and all other cells fall through to the empty set: white
        // in light style, black otherwise.
        final int accentColor = fragment.getContext().getResources().getColor(R.color.colorAccent);

        if (fragment.isLightStyle()) {
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[] {android.R.attr.state_checked},
                    new int[] {android.R.attr.state_selected},
                    new int[]{}
            }, new int[]{accentColor, accentColor, Color.WHITE});
            // setImageTintList exists only from API 21.
            if (Utilities.ATLEAST_LOLLIPOP) {
                binding.themeCheckIv.setImageTintList(colorStateList);
            }
            binding.themeCheckTv.setTextColor(colorStateList);
        } else {
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[] {android.R.attr.state_checked},
                    new int[] {android.R.attr.state_selected},
                    new int[]{}
            }, new int[]{accentColor, accentColor, Color.BLACK});
            binding.themeCheckTv.setTextColor(colorStateList);
            if (Utilities.ATLEAST_LOLLIPOP) {
                binding.themeCheckIv.setImageTintList(colorStateList);
            }
        }

        // Selection is recomputed on every bind from fragment.selected, so a rebound cell always
        // matches the stored choice.
        binding.themeSelectBg.setSelected(position == fragment.selected);
        binding.themeIv.setSelected(position == fragment.selected);
        binding.themeCheckIv.setSelected(position == fragment.selected);
        binding.themeCheckTv.setSelected(position == fragment.selected);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position rather than the one it was bound with, which
                // can be stale after inserts. Tapping the already-selected cell does nothing.
                if (wHolder.getAbsoluteAdapterPosition() == fragment.selected) {
                    return;
                }
                WallpaperHolder formerSelect = null;
                // When the previous cell is on screen, its flags are cleared directly. Otherwise
                // notifyItemChanged has it rebound, and that later bind clears the flags from the
                // updated fragment.selected.
                if (fragment.selected >= 0) {
                    formerSelect =
                            (WallpaperHolder) fragment.binding.selectRv.findViewHolderForAdapterPosition(fragment.selected);
                }
                if (null != formerSelect) {
                    formerSelect.itemBinding.themeSelectBg.setSelected(false);
                    formerSelect.itemBinding.themeIv.setSelected(false);
                    formerSelect.itemBinding.themeCheckIv.setSelected(false);
                    formerSelect.itemBinding.themeCheckTv.setSelected(false);
                } else {
                    notifyItemChanged(fragment.selected);
                }

                wHolder.itemBinding.themeIv.setSelected(true);
                wHolder.itemBinding.themeSelectBg.setSelected(true);
                wHolder.itemBinding.themeCheckIv.setSelected(true);
                wHolder.itemBinding.themeCheckTv.setSelected(true);

                /****apply wallpaper****/
                fragment.selected = wHolder.getAbsoluteAdapterPosition();
                // The new position is stored before this point so updateTextViewStyle sees it.
                // notifyDataSetChanged then rebinds every cell, so the default text and tint
                // colors follow any change to lightStyle. Without a preview view, only the flags
                // move.
                LiveWallpaperDisplayView displayView = fragment.getDisplayView();
                if (displayView != null) {
                    fragment.updateTextViewStyle();
                    displayView.applyWallpaper(themePkg);
                    notifyDataSetChanged();
                }
            }
        });
    }
}

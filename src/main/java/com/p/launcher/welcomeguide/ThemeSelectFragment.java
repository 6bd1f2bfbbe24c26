/*
 * Shows four built-in themes in a horizontal RecyclerView and keeps the chosen one in the public
 * selected index. The fragment owns both themes and selected. Adapter reads them on every bind,
 * and ThemeClickListener writes selected and then calls notifyDataSetChanged so each row's check
 * mark is redrawn. getThemeSelected reads the same index, so a caller gets the theme tapped last,
 * or the first one if none was tapped.
 */
package com.p.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customize.ActionClickListener;
import com.p.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.p.launcher.databinding.ThemeSelectLayoutBinding;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

/**
 * The guide's home-style page (RR flavour): the built-in themes side by side. A tap selects a
 * theme and previews its wallpaper behind the guide; the guide applies the selected one (theme,
 * wallpaper, clock widget, icon adapter, dock shape from the position) when it finishes.
 */
public class ThemeSelectFragment extends Fragment {

    /** A built-in theme: its package name, wallpaper drawable and preview drawable (by name). */
    public static class ThemeInfo {
        public final String themePkg;
        public final int wallpaperId;
        public final String iconId;

        public ThemeInfo(String themePkg, int wallpaperId, String iconId) {
            this.themePkg = themePkg;
            this.wallpaperId = wallpaperId;
            this.iconId = iconId;
        }
    }

    /**
     * Order matters: a theme's index in this list is both its adapter position and the value kept
     * in selected.
     */
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    /**
     * Starts at 0, so the first theme counts as chosen until a tap. ThemeClickListener assigns
     * this field directly.
     */
    public int selected = 0;
    ThemeSelectLayoutBinding binding;

    public ThemeSelectFragment() {
        themes.add(new ThemeInfo("com.oro.launcher.o.s8_no_unity", R.drawable.theme_wallpaper_samsung,
                "theme_preview_android_wp_samsung_large"));
        // The last three entries share one theme package and differ only in wallpaper and preview.
        themes.add(new ThemeInfo("com.oro.launcher.o.round", R.drawable.theme_wallpaper_samsung_1,
                "theme_preview_android_wp_samsung_1_large"));
        themes.add(new ThemeInfo("com.oro.launcher.o.round", R.drawable.theme_wallpaper_samsung_2,
                "theme_preview_android_wp_samsung_2_large"));
        themes.add(new ThemeInfo("com.oro.launcher.o.round", R.drawable.theme_wallpaper_samsung_3,
                "theme_preview_android_wp_samsung_3_large"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);
        binding.selectRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.selectRv.setAdapter(new Adapter(this));
        binding.styleToast.setOnClickListener(new ActionClickListener(this, 7));
        return binding.getRoot();
    }

    /**
     * There is no bounds check. In the shown code, selected only takes its initial 0 or a bound
     * adapter position, both within the four entries.
     */
    public ThemeInfo getThemeSelected() {
        return themes.get(selected);
    }

    /** The theme list; each item's click goes through a ThemeClickListener. */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ThemeSelectFragment fragment;

        public Adapter(ThemeSelectFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // DataBindingUtil.inflate keeps the binding with the root view, so onBindViewHolder
            // can fetch it back through getBinding instead of storing it in the holder.
            ThemeSelectItemLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.theme_select_item_layout, parent, false);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ThemeSelectItemLayoutBinding item = DataBindingUtil.getBinding(holder.itemView);
            ThemeInfo info = fragment.themes.get(position);
            // The preview is resolved by name in the app's own package on each bind. For example,
            // position 1 looks up the drawable "theme_preview_android_wp_samsung_1_large".
            int preview = fragment.getResources().getIdentifier(info.iconId, "drawable",
                    fragment.requireContext().getPackageName());
            item.themeIv.setImageResource(preview);
            // Both the item's selected state and the check icon follow this comparison. INVISIBLE
            // keeps the icon's space, so rows do not change size when the choice moves.
            boolean checked = position == fragment.selected;
            holder.itemView.setSelected(checked);
            item.themeCheckIv.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            // A new listener is set on each bind, so a recycled view always carries its current
            // position.
            holder.itemView.setOnClickListener(new ThemeClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return fragment.themes.size();
        }
    }
}

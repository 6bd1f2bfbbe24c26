/*
 * ViewHolder for one wallpaper cell; WallpaperAdapter sets itemBinding right after construction,
 * before returning the holder.
 */
package com.p.launcher.welcomeguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.databinding.WallpaperSelectItemLayoutBinding;

final class WallpaperHolder extends RecyclerView.ViewHolder {
    WallpaperSelectItemLayoutBinding itemBinding;

    public WallpaperHolder(View itemView) {
        super(itemView);
    }
}

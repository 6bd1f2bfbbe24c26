package com.android.customization.model.color;

/** A preset's tile colours: even tiles take evenTileColor, odd ones oddTileColor. */
public class WallpaperRenderer implements ColorPreviewInfo {
    public final int evenTileColor;
    public final int oddTileColor;

    public WallpaperRenderer(int evenTileColor, int oddTileColor) {
        this.evenTileColor = evenTileColor;
        this.oddTileColor = oddTileColor;
    }
}

package com.android.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.color.utilities.QuantizerCelebi;
import com.google.android.material.color.utilities.Score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.parcel.WallpaperParcelCreator;
import util.ResultUtils;

/**
 * The colours of a wallpaper, as the colour section and the option provider read them: mainColors
 * (the few that stand out, as Color objects where the system has them, else as ints in
 * mainColorsInt), allColors (each quantised colour with its pixel count) and colorHints.
 * Parcelled in the layout WallpaperParcelCreator(5) reads.
 */
public class WallpaperColorWrap implements Parcelable {

    /** Dark text reads well on this wallpaper. */
    public static final int HINT_SUPPORTS_DARK_TEXT = 1;
    /** The wallpaper suits a dark theme. */
    public static final int HINT_SUPPORTS_DARK_THEME = 2;

    /** At most this many main colours are kept. */
    private static final int MAX_MAIN_COLORS = 3;
    /** Quantiser palette size. */
    private static final int MAX_QUANTIZED_COLORS = 128;
    /** Bitmaps are scaled down to about this many pixels before quantising. */
    private static final int MAX_PIXELS = 112 * 112;

    public List<Color> mainColors = new ArrayList<>();
    public List<Integer> mainColorsInt = new ArrayList<>();
    public Map<Integer, Integer> allColors = new HashMap<>();
    public int colorHints;

    public WallpaperColorWrap() {
    }

    /**
     * The colours of bitmap: scaled down, quantised into a population map, the best-scored
     * colours as main colours, and the dark-text/dark-theme hints from the mean luminance.
     */
    public static WallpaperColorWrap b(Bitmap bitmap) {
        final int area = bitmap.getWidth() * bitmap.getHeight();
        Bitmap scaled = bitmap;
        if (area > MAX_PIXELS) {
            final double scale = Math.sqrt(MAX_PIXELS / (double) area);
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        final int[] pixels = new int[scaled.getWidth() * scaled.getHeight()];
        scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());
        if (scaled != bitmap) {
            scaled.recycle();
        }

        final WallpaperColorWrap colors = new WallpaperColorWrap();
        colors.allColors.putAll(QuantizerCelebi.quantize(pixels, MAX_QUANTIZED_COLORS));
        final List<Integer> ranked = Score.score(colors.allColors);
        for (int i = 0; i < ranked.size() && i < MAX_MAIN_COLORS; i++) {
            final int color = ranked.get(i);
            if (ResultUtils.hasColorObjects()) {
                colors.mainColors.add(Color.valueOf(color));
            } else {
                colors.mainColorsInt.add(color);
            }
        }

        double luminance = 0;
        for (int pixel : pixels) {
            luminance += (0.2126 * Color.red(pixel) + 0.7152 * Color.green(pixel)
                    + 0.0722 * Color.blue(pixel)) / 255.0;
        }
        luminance /= Math.max(1, pixels.length);
        colors.colorHints = luminance >= 0.5 ? HINT_SUPPORTS_DARK_TEXT : HINT_SUPPORTS_DARK_THEME;
        return colors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (ResultUtils.hasWallpaperColors()) {
            // The marker WallpaperParcelCreator(5) looks for before the colours.
            dest.writeString("WallpaperColors");
        }
        if (ResultUtils.hasColorObjects()) {
            dest.writeInt(mainColors.size());
            for (Color color : mainColors) {
                dest.writeInt(color.toArgb());
            }
        } else {
            dest.writeInt(mainColorsInt.size());
            for (int color : mainColorsInt) {
                dest.writeInt(color);
            }
        }
        dest.writeInt(allColors.size());
        for (Map.Entry<Integer, Integer> entry : allColors.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeInt(entry.getValue());
        }
        dest.writeInt(colorHints);
    }

    public static final Creator<WallpaperColorWrap> CREATOR = new WallpaperParcelCreator(5);
}

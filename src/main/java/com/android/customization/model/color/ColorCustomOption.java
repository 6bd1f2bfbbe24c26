package com.android.customization.model.color;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A fixed icon colour set: background and foreground fills (each a ColorCustomInfo) under a name,
 * grouped by tag, tied to an icon pack (iconpack_name), with the sibling sets shown under it
 * (colorOptionsChilds). Built in code by ColorOptionProvider and parsed with Gson from icon packs.
 */
public class ColorCustomOption extends ColorOption {

    /**
     * One fill: type "color_normal" (plain), "color_source" (the icon's own colour),
     * "line_gradient", "radial_gradient" or "sweep_gradient", its colours (as ints and as
     * "#AARRGGBB" in colorHex), gradient stop positions, angle and centre offsets.
     */
    public static class ColorCustomInfo {
        public String type;
        private int[] colors;
        public String[] colorHex;
        public float[] positions;
        public float angle;
        public float xOffset;
        public float yOffset;

        /** For Gson: a plain fill with no colours yet. */
        private ColorCustomInfo() {
            this("color_normal", new int[0]);
        }

        /** A fill without stops (plain colours, or gradients spread evenly). */
        public ColorCustomInfo(String type, int[] colors) {
            this(type, colors, new float[0]);
        }

        public ColorCustomInfo(String type, int[] colors, float[] positions) {
            this.type = type;
            this.positions = positions != null ? positions : new float[0];
            setColors(colors);
        }

        public int[] getColors() {
            return colors;
        }

        /** Sets the colours and their hex spelling together. */
        public void setColors(int[] colors) {
            this.colors = colors;
            colorHex = new String[colors.length];
            for (int i = 0; i < colors.length; i++) {
                colorHex[i] = String.format(Locale.ROOT, "#%08X", colors[i]);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ColorCustomInfo)) {
                return false;
            }
            ColorCustomInfo other = (ColorCustomInfo) o;
            return Objects.equals(type, other.type) && Arrays.equals(colors, other.colors)
                    && Arrays.equals(positions, other.positions) && angle == other.angle
                    && xOffset == other.xOffset && yOffset == other.yOffset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, Arrays.hashCode(colors), Arrays.hashCode(positions), angle);
        }
    }

    public String name;
    public String tag;
    public String iconpack_name;
    private List<ColorCustomInfo> backgroundColors;
    private List<ColorCustomInfo> foregroundColors;
    /** Built at run time (it may hold the option itself), so not part of the JSON. */
    private transient List<ColorCustomOption> colorOptionsChilds = new ArrayList<>();

    /** For Gson. */
    public ColorCustomOption() {
        this(new ArrayList<>(), new ArrayList<>(), null);
    }

    public ColorCustomOption(List<ColorCustomInfo> backgroundColors,
            List<ColorCustomInfo> foregroundColors, String name) {
        super(name, new HashMap<>(), false, colorscheme.ColorStyle.TONAL_SPOT, 0);
        this.backgroundColors = backgroundColors;
        this.foregroundColors = foregroundColors;
        this.name = name;
    }

    public List<ColorCustomInfo> getBackgroundColors() {
        return backgroundColors;
    }

    public List<ColorCustomInfo> getForegroundColors() {
        return foregroundColors;
    }

    public List<ColorCustomOption> getColorOptionsChilds() {
        return colorOptionsChilds;
    }

    public void setColorOptionsChilds(List<ColorCustomOption> colorOptionsChilds) {
        this.colorOptionsChilds = colorOptionsChilds;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public ColorPreviewInfo getPreviewInfo() {
        return null;
    }

    /** A fixed set, like the presets. */
    @Override
    public String getSource() {
        return "preset";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.color_option;
    }

    /** Even tiles show the first background colour, odd ones the first foreground colour. */
    @Override
    public void bindThumbnailTile(View view) {
        for (int i = 0; i < mPreviewColorIds.length; i++) {
            ImageView tile = view.findViewById(mPreviewColorIds[i]);
            List<ColorCustomInfo> fills = i % 2 == 0 ? backgroundColors : foregroundColors;
            if (tile == null || fills.isEmpty()) {
                continue;
            }
            tile.getDrawable().setColorFilter(fills.get(0).getColors()[0], PorterDuff.Mode.SRC_IN);
        }
        ImageView empty = view.findViewById(R.id.color_preview_empty);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
        view.setContentDescription(name);
    }

    /** Same fills, same option: an icon pack's regenerated set equals the set it came from. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorCustomOption)) {
            return false;
        }
        ColorCustomOption other = (ColorCustomOption) o;
        return Objects.equals(backgroundColors, other.backgroundColors)
                && Objects.equals(foregroundColors, other.foregroundColors);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backgroundColors, foregroundColors);
    }
}

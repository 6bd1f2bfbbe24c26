package collections;

import android.content.res.ColorStateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Collection helpers: combinations of a pool, copies and lists, plus a colour-list default. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Adds to out every combination (in pool order, no repeats) of minSize to maxSize elements
     * taken from pool at or after index start, each extending current. For pool [a, b, c] with
     * sizes 2..2: [a, b], [a, c], [b, c].
     */
    public static <T> void collectCombinations(int minSize, int maxSize, List<List<T>> out, List<T> pool,
                                               int start, List<T> current) {
        if (current.size() >= minSize && current.size() <= maxSize && !current.isEmpty()) {
            out.add(new ArrayList<>(current));
        }
        if (current.size() >= maxSize) {
            return;
        }
        for (int i = start; i < pool.size(); i++) {
            current.add(pool.get(i));
            collectCombinations(minSize, maxSize, out, pool, i + 1, current);
            current.remove(current.size() - 1);
        }
    }

    /** The lightness (L*) of a colour option's neutral preview colour. */
    public static final float PREVIEW_LSTAR = 85f;

    /** The colour list at the preview's lightness, kept in hue and chroma (before Android S). */
    public static ColorStateList adjustLStar(ColorStateList colors) {
        com.google.android.material.color.utilities.Hct hct =
                com.google.android.material.color.utilities.Hct.fromInt(colors.getDefaultColor());
        return ColorStateList.valueOf(com.google.android.material.color.utilities.Hct
                .from(hct.getHue(), hct.getChroma(), PREVIEW_LSTAR).toInt());
    }

    public static int defaultColorOf(ColorStateList colors) {
        return colors.getDefaultColor();
    }

    /** The elements as a modifiable list, in order. */
    public static <T> List<T> toMap(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A copy to iterate while the source may change. */
    public static <T> List<T> snapshot(Collection<T> source) {
        return new ArrayList<>(source);
    }
}

package app.support;

import android.content.res.Resources;

/** Display helpers based on the system display metrics. */
public abstract class DisplayUtil {

    /**
     * Returns the system display density as a percentage (100 for a density of 1.0),
     * read from {@code Resources.getSystem()}.
     */
    public static int getDensityPercent() {
        // Truncates toward zero: density 2.625 gives 262.
        return (int) (100 * Resources.getSystem().getDisplayMetrics().density);
    }
}

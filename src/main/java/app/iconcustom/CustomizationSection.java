package app.iconcustom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One section of the icon customization screen. The screen keeps only the available sections,
 * stacks their views in display order and releases them when its view goes away.
 */
public interface CustomizationSection {

    /** Whether this section is shown at all; unavailable sections are dropped. */
    default boolean isAvailable(Context context) {
        return true;
    }

    /** Builds the section's view; called again each time the screen's view is re-created. */
    View createView(Context context);

    default void onStart() {
    }

    default void onStop() {
    }

    /** Drops what createView built; the section may get a new view afterwards. */
    default void release() {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    /** Reads the screen's launch arguments (":settings:fragment_args_key"). */
    default void resolveArguments() {
    }

    default void setShouldAnimateThumbnails(boolean animate) {
    }
}

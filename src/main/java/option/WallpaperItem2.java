package option;

import android.view.View;

/** One selectable option of a customization section (a shape, mask, decoration, colour, …). */
public interface WallpaperItem2 {

    String getTitle();

    /** Whether this option is the one currently applied. */
    boolean isActive(OptionState state);

    /** Binds the option's preview into its tile view. */
    void bindThumbnailTile(View view);

    /** The tile layout, 0 for the section's default. */
    int getLayoutResId();

    /** Whether the option needs Prime. */
    default boolean isPrimeOption() {
        return false;
    }
}

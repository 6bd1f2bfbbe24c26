package selection;

import com.gallery.imageselector.entry.Image;

/** Told of each change of the image selector's selection: the image, whether it is now selected, how many are. */
public interface SelectionListener {
    void onSelectionChanged(Image image, boolean selected, int count);
}

package imaging;

import java.io.File;

/** Writes a decoded image resource to a cache file; the priority tells which form of it is stored. */
public interface FileEncoder {
    boolean encodeBitmap(Object resource, File file, DrawableFactory options);

    int getPriority(DrawableFactory options);
}

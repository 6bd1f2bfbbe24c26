package app.image;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Hands out the descriptor of an image to read, positioned at its start. */
public interface ImageSource {
    ParcelFileDescriptor openDescriptor() throws IOException;
}

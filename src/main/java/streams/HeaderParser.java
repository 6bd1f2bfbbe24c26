package streams;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Reads an image's header from the start of its source: its EXIF orientation and its type. */
public interface HeaderParser {
    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;
}

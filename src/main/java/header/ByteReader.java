package header;

import java.io.IOException;

/** Reads an image header byte by byte, big-endian. */
public interface ByteReader {
    int readUInt16() throws IOException;

    short readByte() throws IOException;

    long skip(long total) throws IOException;
}

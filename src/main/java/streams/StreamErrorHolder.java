package streams;

import java.io.IOException;

/** Remembers the IOException a stream read hit, so the decoder can rethrow it once the bitmap is recycled. */
public class StreamErrorHolder {
    public IOException exception;
}

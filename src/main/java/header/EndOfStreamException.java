package header;

import java.io.IOException;

/** The header ended before a value could be read. */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}

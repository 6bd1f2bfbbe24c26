package decoding;

/** A buffered image stream's buffer and how far back a mark may be reset (markLimit bytes). */
public class MarkableStream {
    public volatile byte[] buffer;
    public int markLimit;
}

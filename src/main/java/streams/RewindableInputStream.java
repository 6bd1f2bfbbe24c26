package streams;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream that can go back to its mark (Glide's recyclable buffered stream, whose fields
 * the decoders read): markedBuffer holds what was read since the mark, growing up to markLimit
 * bytes; the buffer is borrowed from the pool and given back by release().
 */
public class RewindableInputStream extends FilterInputStream {
    public volatile byte[] markedBuffer;
    public int markLimit;
    private int count;
    private int pos;
    private int markPos = -1;
    private final ArrayPool pool;

    public RewindableInputStream(InputStream in, ArrayPool pool) {
        super(in);
        this.pool = pool;
        markedBuffer = pool.get(64 * 1024, byte[].class);
    }

    /** Reads more into the buffer; -1 at the end of the source. */
    private int fill() throws IOException {
        if (markPos == -1 || pos - markPos >= markLimit) {
            markPos = -1;
            pos = count = 0;
        } else if (pos == markedBuffer.length) {
            if (markPos > 0) {
                System.arraycopy(markedBuffer, markPos, markedBuffer, 0, count - markPos);
                pos -= markPos;
                count -= markPos;
                markPos = 0;
            } else {
                byte[] bigger = pool.get(Math.min(markLimit, markedBuffer.length * 2), byte[].class);
                System.arraycopy(markedBuffer, 0, bigger, 0, count);
                pool.put(markedBuffer);
                markedBuffer = bigger;
            }
        }
        int n = in.read(markedBuffer, pos, markedBuffer.length - pos);
        if (n > 0) {
            count = pos + n;
        }
        return n;
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        return markedBuffer[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            if (pos >= count && fill() <= 0) {
                return done == 0 ? -1 : done;
            }
            int n = Math.min(len - done, count - pos);
            System.arraycopy(markedBuffer, pos, b, off + done, n);
            pos += n;
            done += n;
        }
        return done;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = Math.max(markLimit, readLimit);
        markPos = pos;
    }

    @Override
    public synchronized void reset() {
        if (markPos == -1) {
            throw new IllegalStateException("Mark has been invalidated");
        }
        pos = markPos;
    }

    /** Gives the buffer back to the pool. */
    public synchronized void release() {
        if (markedBuffer != null) {
            pool.put(markedBuffer);
            markedBuffer = null;
        }
    }
}

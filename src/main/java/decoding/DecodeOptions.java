package decoding;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** The pool of byte buffers that a decode borrows from (Glide's ArrayPool). */
public interface DecodeOptions extends ArrayPool {
}

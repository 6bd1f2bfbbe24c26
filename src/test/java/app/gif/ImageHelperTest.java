/*
 * Tests two roles of ImageHelper: a Glide encoder that writes an animated GIF resource to a cache
 * file, and the factory behind a pool of digest holders. gifResource builds a GifDrawableResource
 * from the fixed byte array through Glide's header parser and standard decoder, so the encoder has
 * a real GIF buffer to write. The encoder test expects the file to hold the source bytes exactly,
 * and expects false when the target cannot be written. The pool test checks that each acquired
 * holder has its own SHA-256 digest.
 */
package app.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import keys.DigestHolder;
import pool.ObjectPool;
import pool.PoolHolder;

/** ImageHelper's Glide roles: caching an animated GIF to a file, and the pool's SHA-256 digests for cache keys. */
@RunWith(RobolectricTestRunner.class)
public class ImageHelperTest {

    /** A 1x1 GIF89a with one frame. */
    private static final byte[] GIF = {
            0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, (byte) 0x80, 0x00, 0x00,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, 0x00, 0x21, (byte) 0xF9, 0x04, 0x01, 0x00,
            0x00, 0x00, 0x00, 0x2C, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02,
            0x44, 0x01, 0x00, 0x3B};

    /**
     * The decoder's frame provider draws on the application's Glide bitmap and array pools,
     * UnitTransformation leaves frames unchanged, and 1, 1 are the target frame width and height.
     */
    private GifDrawableResource gifResource() {
        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);
        ByteBuffer data = ByteBuffer.wrap(GIF);
        // The same wrapped buffer is parsed for the header and then handed to the decoder.
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        StandardGifDecoder decoder = new StandardGifDecoder(
                new GifBitmapProvider(glide.getBitmapPool(), glide.getArrayPool()), header, data);
        Bitmap first = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return new GifDrawableResource(
                new GifDrawable(context, decoder, UnitTransformation.<Bitmap>get(), 1, 1, first));
    }

    @Test
    public void gifEncoderWritesTheSourceBytesToTheCacheFile() throws Exception {
        ImageHelper encoder = new ImageHelper(0);
        File file = File.createTempFile("gif", ".0");

        // The written file must match the source bytes byte for byte.
        assertTrue(encoder.encode(gifResource(), file, new Options()));
        assertArrayEquals(GIF, Files.readAllBytes(file.toPath()));

        // A path under a regular file cannot be created, so the encoder must report the failed
        // write by returning false, not by throwing.
        File unwritable = new File(file, "in-a-file");
        assertFalse(encoder.encode(gifResource(), unwritable, new Options()));
    }

    @Test
    public void digestPoolHandsOutOneSha256DigestPerHolder() {
        // PoolHolder.create is given 10 and an ImageHelper, and the casts below show that it hands
        // out DigestHolder objects.
        ObjectPool digests = PoolHolder.create(10, new ImageHelper(0));

        DigestHolder first = (DigestHolder) digests.acquire();
        DigestHolder second = (DigestHolder) digests.acquire();

        assertEquals("SHA-256", first.messageDigest.getAlgorithm());
        // Two acquires with nothing released must give two different MessageDigest objects.
        assertNotSame(first.messageDigest, second.messageDigest);
    }
}

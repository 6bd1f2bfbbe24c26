/*
 * Checks that SvgDecoder sizes a parsed SVG to the requested width and height, that
 * SvgDrawableTranscoder turns it into a PictureDrawable of that width, and that malformed markup
 * fails with IOException.
 */
package com.lib.request.image.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** An SVG stream decodes at the requested size and becomes a drawable. */
@RunWith(RobolectricTestRunner.class)
public class SvgTest {
    /**
     * Wraps the markup's UTF-8 bytes in a stream, the input form decode takes.
     */
    private static ByteArrayInputStream svg(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void decodesAtRequestedSizeAndTranscodes() throws Exception {
        // The viewBox is 10 by 10 but 64 by 32 is requested; the assertions expect the document
        // size to follow the request, not the viewBox.
        Resource decoded = new SvgDecoder().decode(svg("<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 10 10'>"
                + "<rect width='10' height='10' fill='red'/></svg>"), 64, 32, new Options());
        SVG document = (SVG) decoded.get();
        assertEquals(64f, document.getDocumentWidth(), 0f);
        assertEquals(32f, document.getDocumentHeight(), 0f);
        // The transcoder takes the decoded resource, so the drawable's intrinsic width of 64 comes
        // from the document width set above.
        Resource drawable = new SvgDrawableTranscoder().transcode(decoded, new Options());
        assertTrue(drawable.get() instanceof PictureDrawable);
        assertEquals(64, ((PictureDrawable) drawable.get()).getIntrinsicWidth());
    }

    @Test(expected = IOException.class)
    public void brokenSvgIsAnIoError() throws Exception {
        // An unterminated tag is expected to make decode throw IOException.
        new SvgDecoder().decode(svg("<svg"), 10, 10, new Options());
    }
}

package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses an InputStream into an SVG document and wraps it as a decoded resource.
 */
public class SvgDecoder implements ResourceDecoder {

    @Override
    public final boolean handles(Object source, Options options) {
        // Claims every source, so a source that is not an InputStream fails on the cast in b.
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        try {
            SVG document = SVG.getFromInputStream(stream);

            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                // Sizing needs a root element, so a document without one is rejected
                // ("SVG document is empty"). The width is stored as a float, e.g. 300 becomes 300.0f.
                document.setDocumentWidth((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                document.setDocumentHeight((float) height);
            }

            return new SimpleResource<>(document);
        } catch (SVGParseException e) {
            // Parse errors leave as IOException, matching the declared contract.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}

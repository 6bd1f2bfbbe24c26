package com.lib.request.image.svg;

import f2.j0_2;
import f2.k2_2;
import f2.t2;
import f2.x1_2;
import f2.z0_2;

import g1.h_2;
import g1.j_2;

import j1.i0_2;

import java.io.IOException;
import java.io.InputStream;

import p1.a;

/**
 * Parses an InputStream into an SVG document and wraps it as a decoded resource.
 */
public class SvgDecoder implements j_2 {

    @Override
    public final boolean a(Object source, h_2 options) {
        // Claims every source, so a source that is not an InputStream fails on the cast in b.
        return true;
    }

    @Override
    public final i0_2 b(Object source, int width, int height, h_2 options) throws IOException {
        InputStream stream = (InputStream) source;
        try {
            x1_2 document = new t2().f(stream);

            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                z0_2 root = document.a;
                if (root == null) {
                    // Sizing needs a root element, so a document without one is rejected.
                    throw new IllegalArgumentException("SVG document is empty");
                }
                // The requested width is stored on the root as a float, e.g. 300 becomes 300.0f.
                root.r = new j0_2((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                z0_2 root = document.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new j0_2((float) height);
            }

            return new a(document);
        } catch (k2_2 e) {
            // Parse errors leave as IOException, matching the declared contract.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}

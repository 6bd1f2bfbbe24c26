/*
 * Turns a decoded SVG into something a view can show: the SVG is rendered once into a Picture,
 * which is wrapped in a PictureDrawable and handed back in a SimpleResource.
 */
package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder {

    @Override
    public final Resource transcode(Resource toTranscode, Options options) {
        SVG svg = (SVG) toTranscode.get();
        // Rendering uses the document's own width and height, so any size set on it while decoding
        // applies here.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);

        return new SimpleResource<>(drawable);
    }
}

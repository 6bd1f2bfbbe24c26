package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import f2.x1_2;

import g1.h_2;

import j1.i0_2;

import v1.a;

public class SvgDrawableTranscoder implements a {

    @Override
    public final i0_2 o(i0_2 toTranscode, h_2 options) {
        x1_2 svg = (x1_2) toTranscode.get();
        // Records the document into a Picture so it can be drawn as a PictureDrawable.
        Picture picture = svg.e(null);
        PictureDrawable drawable = new PictureDrawable(picture);

        return new p1.a(drawable);
    }
}

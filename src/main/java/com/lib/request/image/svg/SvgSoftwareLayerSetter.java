package com.lib.request.image.svg;

import app.gif.h_2;
import app.gif.n_2;

import android.view.View;

import j1.d0_2;

import z1.d;

public class SvgSoftwareLayerSetter implements d {
    @Override
    public final void onLoadFailed(d0_2 e, n_2 target) {
        View view = ((h_2) target).b;
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onResourceReady(Object resource, n_2 target) {
        View view = ((h_2) target).b;
        // Uses a software layer once the image is ready; a failed load resets the layer to none.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}

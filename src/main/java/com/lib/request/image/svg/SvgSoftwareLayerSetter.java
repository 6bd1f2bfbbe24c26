/*
 * Glide request listener that sets the layer type of the target's view: software rendering once a
 * resource is ready, none after a failure. Both callbacks cast target to ViewTarget, so the
 * listener works only with view targets.
 */
package com.lib.request.image.svg;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class SvgSoftwareLayerSetter implements RequestListener {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        View view = ((ViewTarget) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false leaves Glide's normal handling in place, so the error drawable or
        // resource is still set on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        View view = ((ViewTarget) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}

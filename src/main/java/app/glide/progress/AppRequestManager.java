package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import w1.j_2;

/**
 * The class for apps to define requestManager.
 */
public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, w1.d lifecycle, j_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Returns this so that callers chaining on the manager keep the AppRequestManager type.
     */
    @Override
    public final synchronized RequestManager l(z1.e defaultOptions) {
        super.l(defaultOptions);
        return this;
    }

    /**
     * Stored options are always an AppRequestOptions. Any other options are copied into a new one,
     * which keeps the casts inside AppRequestOptions valid.
     */
    @Override
    public final void m(z1.e requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.m(requestOptions);
        } else {
            super.m(new AppRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public final RequestBuilder a(Class transcodeClass) {
        // This is the only place builders are made, so the AppRequestBuilder casts in the other
        // load methods rely on it.
        return new AppRequestBuilder(a, this, transcodeClass, b);
    }

    @Override
    public final RequestBuilder b() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public final RequestBuilder c() {
        // Builds a builder for Drawable results through the factory above.
        return (AppRequestBuilder) a(Drawable.class);
    }

    @Override
    public final RequestBuilder e(Uri uri) {
        return (AppRequestBuilder) super.e(uri);
    }

    @Override
    public final RequestBuilder f(File file) {
        return (AppRequestBuilder) super.f(file);
    }

    @Override
    public final RequestBuilder g(Comparable comparable) {
        return (AppRequestBuilder) super.g(comparable);
    }

    @Override
    public final RequestBuilder h(Integer resourceId) {
        return (AppRequestBuilder) super.h(resourceId);
    }

    @Override
    public final RequestBuilder i(String model) {
        return (AppRequestBuilder) super.i(model);
    }
}

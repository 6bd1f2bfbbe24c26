/*
 * RequestManager subclass that turns every request builder into an AppRequestBuilder and wraps
 * stored options in AppRequestOptions. as creates the builder directly; asDrawable calls as, and
 * asBitmap and the load overloads reach it through the base class, which is why their casts
 * succeed. setRequestOptions converts plain RequestOptions before storing them.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The class for apps to define requestManager.
 */
public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final synchronized RequestManager setDefaultRequestOptions(RequestOptions defaultOptions) {
        // The method is synchronized on this manager, like the base method, and returns this to
        // keep the chain on the manager.
        super.setDefaultRequestOptions(defaultOptions);
        return this;
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are passed on as they are. Others are copied
        // into a new AppRequestOptions through apply, so the stored options carry the app type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public final RequestBuilder as(Class transcodeClass) {
        // The manager builds the app builder itself instead of calling super, and that is what
        // lets the casts in the other methods succeed.
        return new AppRequestBuilder(glide, this, transcodeClass, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Object comparable) {
        return (AppRequestBuilder) super.load(comparable);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String model) {
        return (AppRequestBuilder) super.load(model);
    }
}

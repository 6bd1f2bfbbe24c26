/*
 * Subclass of Glide's RequestBuilder whose overrides call the base method and cast the result, or
 * return this, so chained calls keep the AppRequestBuilder type. Builders are created by
 * AppRequestManager.as, which its asBitmap, asDrawable and load overloads reach. The casts hold
 * while the base methods hand back this builder or a copy of it. A copy made through Object.clone
 * keeps the runtime class.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * The class for apps to define requests.
 */
public final class AppRequestBuilder extends RequestBuilder {

    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Applies options to the builder; the one entry point for options.
     */
    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        // The cast requires super.apply to return an AppRequestBuilder; this builder and its
        // clones both qualify.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (AppRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy providedOptions) {
        return (AppRequestBuilder) super.diskCacheStrategy(providedOptions);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampler) {
        // Unlike the other setters, this one stores the strategy through set under
        // DownsampleStrategy.OPTION and never calls super.downsample.
        return (AppRequestBuilder) set(DownsampleStrategy.OPTION, downsampler);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final BaseRequestOptions placeholder(int resourceId) {
        // The resource-id and Drawable overloads both cast the base result, so either one can
        // continue a chain.
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    public final RequestBuilder addListener(RequestListener transitionFactory) {
        // The listener is registered by the base call; the method then returns this instead of
        // casting what the base returned.
        super.addListener(transitionFactory);
        return this;
    }

    /**
     * Object.clone keeps the runtime class, so the copy passes the cast.
     */
    @Override
    public final RequestBuilder clone() {
        // The one copy path, so a builder is always duplicated the same way.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // Every model load sets the model and marks it set, together.
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        // Each load overload casts the base result, so load can be followed by further option
        // calls without losing the subclass type.
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        // Runs the base method for its effect and returns this, keeping the subclass type in the
        // chain.
        super.dontTransform();
        return this;
    }

    @Override
    public final RequestBuilder transition(TransitionOptions encoder) {
        // The base call records the transition, and the method returns this builder in place of
        // the base result.
        super.transition(encoder);
        return this;
    }
}

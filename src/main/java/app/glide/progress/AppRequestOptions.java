/*
 * RequestOptions subclass whose setters call the base method and cast the result back to
 * AppRequestOptions, so option chains keep this type. AppRequestManager uses apply to wrap plain
 * options into this class before storing them. downsample is the one setter that routes through
 * set instead of its base method.
 */
package app.glide.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The class for apps to define requestOptions.
 */
public final class AppRequestOptions extends RequestOptions {

    @Override
    public final RequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    /**
     * Copies the settings of the given options onto this instance and returns the same object.
     * AppRequestManager uses this to wrap plain options.
     */
    public final AppRequestOptions apply(RequestOptions options) {
        // Passing a RequestOptions argument selects this overload, and its AppRequestOptions
        // return type lets AppRequestManager use the result without a further cast.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions apply(BaseRequestOptions options) {
        // The cast holds for this object and for clones of it, because a clone keeps the runtime
        // class.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        // After autoClone, later setters work on copies. Those copies are still AppRequestOptions,
        // so the casts in the other setters keep working.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions centerCrop() {
        throw null;
    }

    @Override
    public final RequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is an AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy providedOptions) {
        return (AppRequestOptions) super.diskCacheStrategy(providedOptions);
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy downsampler) {
          // Stores the downsampler under DownsampleStrategy.OPTION through set instead of calling
          // the base method.
          return (AppRequestOptions) set(DownsampleStrategy.OPTION, downsampler);
    }

    @Override
    public final RequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    /**
     * Once the options are locked, the base setters throw IllegalStateException on this object
     * unless autoClone is enabled.
     */
    @Override
    public final RequestOptions lock() {
        // Sets the locked flag and returns this.
        super.lock();
        return this;
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions override(int overrideWidth, int overrideHeight) {
          return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final RequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
          return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
          // Each value is stored under its Option key, and downsample above writes through this
          // method.
          return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public final RequestOptions sizeMultiplier(float sizeMultiplier) {
        // The base method rejects values outside 0 to 1; 0.5, for example, loads at half the
        // target size.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final RequestOptions skipMemoryCache(boolean skipMemoryCache) {
          return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final RequestOptions decode(Class<?> resourceClass) {
          return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final RequestOptions transform(Transformation transformation) {
        // The base method applies it as a required transformation.
        return (AppRequestOptions) super.transform(transformation);
    }
}

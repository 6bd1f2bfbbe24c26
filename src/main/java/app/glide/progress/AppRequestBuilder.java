package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * The class for apps to define requests.
 */
public final class AppRequestBuilder extends RequestBuilder {

    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Applies options to the builder. b also routes here, so both entry points behave the same.
     */
    @Override
    public final RequestBuilder G_2(z1.a options) {
        return (AppRequestBuilder) super.G_2(options);
    }

    @Override
    public final z1.a E() {
        return (AppRequestBuilder) super.E();
    }

    @Override
    public final z1.a b(z1.a options) {
        // Goes to G_2 rather than the base b, so options passed to b take the builder's own path.
        return (AppRequestBuilder) super.G_2(options);
    }

    @Override
    public final Object clone() {
        // clone() and e_4() both copy through H_2, so a builder is always duplicated the one way.
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final z1.a d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public final z1.a h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public final z1.a e_4() {
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final z1.a g(j1.q_2 providedOptions) {
        return (AppRequestBuilder) super.g(providedOptions);
    }

    @Override
    public final z1.a i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final z1.a j(q1.q_2 downsampler) {
        return (AppRequestBuilder) w(q1.q_2.f, downsampler);
    }

    @Override
    public final z1.a k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final z1.a n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final z1.a o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final z1.a p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final z1.a r(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public final z1.a s(int resourceId) {
        return (AppRequestBuilder) super.s(resourceId);
    }

    @Override
    public final z1.a t(Drawable drawable) {
        return (AppRequestBuilder) super.t(drawable);
    }

    @Override
    public final z1.a u(Priority priority) {
        return (AppRequestBuilder) super.u(priority);
    }

    @Override
    public final z1.a w(g1.g option, Object value) {
        return (AppRequestBuilder) super.w(option, value);
    }

    @Override
    public final z1.a x(g1.e key) {
        return (AppRequestBuilder) super.x(key);
    }

    @Override
    public final z1.a y(float sizeMultiplier) {
        return (AppRequestBuilder) super.y(sizeMultiplier);
    }

    @Override
    public final z1.a z(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.z(skipMemoryCache);
    }

    @Override
    public final z1.a f(Class<?> resourceClass) {
        return (AppRequestBuilder) super.f(resourceClass);
    }

    @Override
    public final z1.a D(q1.g transformation) {
        return (AppRequestBuilder) A(transformation, true);
    }

    @Override
    public final RequestBuilder F(z1.d transitionFactory) {
        // Returns this rather than the base result, so the chain keeps the AppRequestBuilder type.
        super.F(transitionFactory);
        return this;
    }

    @Override
    public final RequestBuilder H_2() {
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final RequestBuilder L(Uri uri) {
        // L, M, O and P set model z and flag C directly instead of delegating, while N goes
        // through the base. Every model assignment here also sets C to true, so keep the two
        // together.
        this.z = uri;
        C = true;
        return this;
    }

    @Override
    public final RequestBuilder M(File file) {
        this.z = file;
        C = true;
        return this;
    }

    @Override
    public final RequestBuilder N(Integer resourceId) {
        return (AppRequestBuilder) super.N(resourceId);
    }

    @Override
    public final RequestBuilder O(Object model) {
        this.z = model;
        C = true;
        return this;
    }

    @Override
    public final RequestBuilder P(String string) {
        this.z = string;
        C = true;
        return this;
    }

    @Override
    public final RequestBuilder R() {
        // Runs the base R for its effect and returns this, keeping the subclass type in the chain.
        super.R();
        return this;
    }

    @Override
    public final RequestBuilder V(q1.e encoder) {
        // Stores the encoder straight into y and returns this, without calling the base method.
        this.y = encoder;
        return this;
    }
}

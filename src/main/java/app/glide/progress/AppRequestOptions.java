package app.glide.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import j1.q_2;

/**
 * The class for apps to define requestOptions.
 */
public final class AppRequestOptions extends z1.e {

    /**
     * Each override returns the base result cast back to AppRequestOptions, so chained calls keep
     * this type. The cast fails if the base ever returns a different options class.
     */
    @Override
    public final z1.a E() {
        return (AppRequestOptions) super.E();
    }

    /**
     * Copies the settings of the given options onto this instance through b and returns the same
     * object. AppRequestManager uses this to wrap plain options.
     */
    public final AppRequestOptions apply(z1.e options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public final z1.a b(z1.a options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public final z1.a c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public final z1.a d() {
        throw null;
    }

    @Override
    public final z1.a e_4() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final Object clone() {
        // Cloning goes through e_4, so clone() and e_4() produce copies the same way.
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final z1.a g(q_2 providedOptions) {
        return (AppRequestOptions) super.g(providedOptions);
    }

    @Override
    public final z1.a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final z1.a j(q1.q_2 downsampler) {
          // Stores the downsampler under option q1.q_2.f through w instead of calling the base
          // method.
          return (AppRequestOptions) w(q1.q_2.f, downsampler);
    }

    @Override
    public final z1.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final z1.a m() {
        // Sets flag q directly and returns this without delegating to the base method.
        q = true;
        return this;
    }

    @Override
    public final z1.a n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final z1.a o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final z1.a p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final z1.a r(int overrideWidth, int overrideHeight) {
          return (AppRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public final z1.a s(int resourceId) {
        return (AppRequestOptions) super.s(resourceId);
    }

    @Override
    public final z1.a t(Drawable drawable) {
          return (AppRequestOptions) super.t(drawable);
    }

    @Override
    public final z1.a u(Priority priority) {
        return (AppRequestOptions) super.u(priority);
    }

    @Override
    public final z1.a w(g1.g option, Object value) {
          return (AppRequestOptions) super.w(option, value);
    }

    @Override
    public final z1.a x(g1.e key) {
        return (AppRequestOptions) super.x(key);
    }

    @Override
    public final z1.a y(float sizeMultiplier) {
        return (AppRequestOptions) super.y(sizeMultiplier);
    }

    @Override
    public final z1.a z(boolean skipMemoryCache) {
          return (AppRequestOptions) super.z(true);
    }

    @Override
    public final z1.a f(Class<?> resourceClass) {
          return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public final z1.a D(q1.g transformation) {
        // Always passes true as the second argument of A.
        return (AppRequestOptions) A(transformation, true);
    }
}

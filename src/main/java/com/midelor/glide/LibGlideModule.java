/*
 * Glide's module entry point. Both GlideModule callbacks forward to the overridable hooks
 * inherited from LauncherUtils. Registration builds one OkHttpClient with a network interceptor
 * and keeps it in ProgressHolder. It then swaps Glide's URL loader for a LoaderFactory over that
 * client and adds SVG decoding and transcoding.
 */
package com.midelor.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.lib.request.image.svg.SvgDecoder;
import com.lib.request.image.svg.SvgDrawableTranscoder;

import java.io.InputStream;

import app.glide.progress.ProgressHolder;
import app.glide.progress.ProgressInterceptor;
import app.launcher.util.LauncherUtils;
import loader.LoaderFactory;
import okhttp3.OkHttpClient;

/**
 * The app's Glide module (declared in the manifest): network images load through OkHttp with the
 * download-progress interceptor, and SVG streams decode to PictureDrawables.
 */
public final class LibGlideModule extends LauncherUtils implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide calls applyOptions while it is being built, before registerComponents.
        onConfigure(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        onRegisterComponents(context, glide, registry);
    }

    @Override
    public void onRegisterComponents(Context context, Glide glide, Registry registry) {
        // Built on every registration and stored in a static field, so the loader below and
        // anything else reading ProgressHolder share the one client.
        ProgressHolder.httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new ProgressInterceptor())
                .build();
        // replace, not append, removes Glide's default GlideUrl-to-InputStream loaders, so every
        // URL load goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new LoaderFactory(ProgressHolder.httpClient, 0));
        // SVG takes two steps: a stream decodes to an SVG, and the SVG transcodes to a
        // PictureDrawable. Only a request for PictureDrawable reaches this path.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}

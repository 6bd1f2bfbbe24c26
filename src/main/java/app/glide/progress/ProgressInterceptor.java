/*
 * OkHttp interceptor that lets the request proceed and then replaces the response body with a
 * ProgressResponseBody. That body carries the request URL and the shared dispatcher from
 * ProgressHolder. The status and headers come from the original response through newBuilder, so
 * only the body changes.
 */
package app.glide.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor collects the progresses.
 */
public final class ProgressInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        // The call is made before the body is wrapped, so progress counts only the body bytes that
        // are read afterwards.
        Response originalResponse = realChain.proceed(request);
        Response.Builder builder = originalResponse.newBuilder();
        // Makes sure the main-thread handler of the body class exists.
        Object handler = ProgressResponseBody.mainHandler;
        String url = request.url().toString();
        ProgressResponseBody body = new ProgressResponseBody();
        body.url = url;
        body.listener = ProgressHolder.progressListener;
        body.delegate = originalResponse.body();
        builder.body(body);
        return builder.build();
    }
}

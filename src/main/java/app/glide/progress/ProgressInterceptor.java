package app.glide.progress;

import app.net.body.f0_2;
import app.net.body.g0;
import app.net.body.n0_2;
import app.net.body.r0_2;
import app.net.body.s0_2;

/**
 * The interceptor collects the progresses.
 */
public final class ProgressInterceptor implements g0 {

    /**
     * Replaces the body of every response with a ProgressResponseBody keyed by the request URL.
     * The rest of the response is kept.
     */
    @Override
    public final s0_2 intercept(f0_2 chain) {
        tb.f_2 realChain = (tb.f_2) chain;
        n0_2 request = realChain.e;
        // The call proceeds first, so the body is wrapped only once a response has arrived.
        s0_2 originalResponse = realChain.b(request);
        r0_2 builder = originalResponse.o();
        // Makes sure the main-thread handler of the body class exists.
        Object handler = ProgressResponseBody.mainHandler;
        String url = request.a_4.i;
        ProgressResponseBody body = new ProgressResponseBody();
        body.url = url;
        // All bodies report to the one shared static listener.
        body.listener = ProgressHolder.progressListener;
        body.delegate = originalResponse.g;
        builder.g = body;
        return builder.a();
    }
}

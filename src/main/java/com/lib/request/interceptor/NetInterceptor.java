package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.billingclient.api.j_2;

import d8.a;

import n0.w_2;

import app.net.body.f0_2;
import app.net.body.g0;
import app.net.body.n0_2;
import app.net.body.r0_2;
import app.net.body.s0_2;

import tb.f_2;

/**
 * Adds platform and device_model headers to every request; context must be set before the first
 * call.
 */
public class NetInterceptor implements g0 {

    public Context context;

    @Override
    public final s0_2 intercept(f0_2 chain) {
        n0_2 request = ((f_2) chain).e;
        a requestBuilder = request.a();
        requestBuilder.d("platform", "android");
        requestBuilder.d("device_model", Build.MODEL);
        request = requestBuilder.b();
        s0_2 response = ((f_2) chain).b(request);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            r0_2 responseBuilder = response.o();
            responseBuilder.f.g("Pragma");
            j_2 headers = responseBuilder.f;
            w_2.e("Cache-Control");
            w_2.i("public,max-age=0", "Cache-Control");
            headers.g("Cache-Control");
            headers.c("Cache-Control", "public,max-age=0");
            response = responseBuilder.a();
        }

        return response;
    }
}

package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.android.billingclient.api.j_2
import d8.PaletteSet
import n0.Preconditions
import app.net.body.f0_2
import app.net.body.g0
import app.net.body.i_2
import app.net.body.s0_2
import tb.f_2

/**
 * Treats a missing connectivity service or no active network as offline, and then serves only
 * cached responses.
 */
open class NoNetInterceptor : g0 {
    lateinit var context: Context

    override fun intercept(chain: f0_2): s0_2 {
        val realChain = chain as f_2
        val request = realChain.e
        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivity?.activeNetworkInfo
        // The request goes out unchanged only when an active network reports connected.
        if (info?.isConnected == true) {
            val response = realChain.b(request)
            return response
        }
        // Offline: force the cached response and accept stale entries up to 30 days old.
        val builder: PaletteSet = request.a()
        val cacheControl = i_2.n.toString()
        if (cacheControl.isEmpty()) {
            (builder.d_3 as j_2).g("Cache-Control")
        } else {
            builder.d("Cache-Control", cacheControl)
        }
        val response = realChain.b(builder.b())
        val responseBuilder = response.o()
        val headers = responseBuilder.f
        Preconditions.e("Cache-Control")
        Preconditions.i("public, only-if-cached, max-stale=2592000", "Cache-Control")
        // The old header is removed first so the new value replaces it instead of being added
        // beside it. The max-stale value is 30 × 86400 seconds.
        headers.g("Cache-Control")
        headers.c("Cache-Control", "public, only-if-cached, max-stale=2592000")
        responseBuilder.f.g("Pragma")
        return responseBuilder.a()
    }
}

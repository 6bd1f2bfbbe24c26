/*
 * OkHttp interceptor that lets requests through unchanged while the device reports a connected
 * active network, and otherwise sends them with a forced-cache Cache-Control header. When offline,
 * it also replaces the caching headers on the response before returning it.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class NoNetInterceptor : Interceptor {
    /**
     * Must be assigned before the first request; intercept reads it unconditionally, and an unset
     * lateinit property throws.
     */
    lateinit var context: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivity?.activeNetworkInfo
        if (info?.isConnected == true) {
            val response = realChain.proceed(request)
            return response
        }
        // Offline: force the cached response and accept stale entries up to 30 days old.
        val builder: Request.Builder = request.newBuilder()
        val cacheControl = CacheControl.FORCE_CACHE.toString()
        if (cacheControl.isEmpty()) {
            builder.removeHeader("Cache-Control")
        } else {
            builder.header("Cache-Control", cacheControl)
        }
        val response = realChain.proceed(builder.build())
        val responseBuilder = response.newBuilder()
        responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=2592000")
        responseBuilder.removeHeader("Pragma")
        return responseBuilder.build()
    }
}

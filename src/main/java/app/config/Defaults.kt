package app.config

import cc.n_2
import ka.h_2
import ka.i_2
import lb.d
import app.config.a
import q.c_2
import r.g
import ta.l

data class Defaults(

    val fileSystem: n_2,

    val interceptorCoroutineContext: h_2,

    val fetcherCoroutineContext: h_2,

    val decoderCoroutineContext: h_2,

    val memoryCachePolicy: a,

    val diskCachePolicy: a,

    val networkCachePolicy: a,

    val placeholderFactory: l,

    val errorFactory: l,

    val fallbackFactory: l,

    val sizeResolver: c_2,

    val scale: q.d,

    val precision: q.b,

    val extras: h.e
) {
    companion object {
        /**
         * Shared baseline configuration: fetcher and decoder use one context, all three cache
         * policies are enabled, and placeholder, error and fallback use one factory. Being a data
         * class, copy() changes single fields.
         */
        @JvmField
        val DEFAULTS = Defaults(
            fileSystem = n_2.a_4,
            interceptorCoroutineContext = i_2.a,
            fetcherCoroutineContext = d.a_4,
            decoderCoroutineContext = d.a_4,
            memoryCachePolicy = a.ENABLED,
            diskCachePolicy = a.ENABLED,
            networkCachePolicy = a.ENABLED,
            placeholderFactory = g.a_4,
            errorFactory = g.a_4,
            fallbackFactory = g.a_4,
            sizeResolver = c_2.a,
            scale = q.d.FIT,
            precision = q.b.EXACT,
            extras = h.e.b
        )
    }
}

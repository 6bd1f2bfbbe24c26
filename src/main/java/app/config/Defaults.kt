package app.config

import coil3.Extras
import coil3.Image
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.SizeResolver
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class Defaults(

    val fileSystem: FileSystem,

    val interceptorCoroutineContext: CoroutineContext,

    val fetcherCoroutineContext: CoroutineContext,

    val decoderCoroutineContext: CoroutineContext,

    val memoryCachePolicy: CachePolicy,

    val diskCachePolicy: CachePolicy,

    val networkCachePolicy: CachePolicy,

    val placeholderFactory: (ImageRequest) -> Image?,

    val errorFactory: (ImageRequest) -> Image?,

    val fallbackFactory: (ImageRequest) -> Image?,

    val sizeResolver: SizeResolver,

    val scale: Scale,

    val precision: Precision,

    val extras: Extras
) {
    companion object {
        /**
         * Shared baseline configuration: fetcher and decoder use one context, all three cache
         * policies are enabled, and placeholder, error and fallback use one factory. Being a data
         * class, copy() changes single fields.
         */
        @JvmField
        val DEFAULTS = Defaults(
            fileSystem = FileSystem.SYSTEM,
            interceptorCoroutineContext = EmptyCoroutineContext,
            fetcherCoroutineContext = Dispatchers.IO,
            decoderCoroutineContext = Dispatchers.IO,
            memoryCachePolicy = CachePolicy.ENABLED,
            diskCachePolicy = CachePolicy.ENABLED,
            networkCachePolicy = CachePolicy.ENABLED,
            placeholderFactory = ImageRequest.Defaults.DEFAULT.placeholderFactory,
            errorFactory = ImageRequest.Defaults.DEFAULT.errorFactory,
            fallbackFactory = ImageRequest.Defaults.DEFAULT.fallbackFactory,
            sizeResolver = SizeResolver.ORIGINAL,
            scale = Scale.FIT,
            precision = Precision.EXACT,
            extras = Extras.EMPTY
        )
    }
}

/*
 * Builds a Handler on the main looper whose messages are sent as asynchronous. The companion wraps
 * it in a coroutine dispatcher once, when the class loads. Because runCatching wraps that setup,
 * internalHandler is null if the reflective calls fail.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        private val internalHandler = runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()

        /**
         * 创建一个异步的Handler：API 28及以上通过反射调用createAsync，否则尝试隐藏的三参数构造函数。
         */
        @JvmStatic
        fun createMainHandler(mainLooper: Looper): Handler {
            // createAsync is a public static factory from API 28, reached here through reflection
            // and invoked with a null receiver.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, mainLooper) as Handler
            } else {
                //这是一个隐藏API,所以要使用反射
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // When the three-argument constructor is absent, falls back to a plain
                    // Handler, whose messages are not asynchronous.
                    return Handler(mainLooper)
                }
                // Passes the looper, no callback, and true for the async flag.
                constructor.newInstance(mainLooper, null, true)
            }
        }

    }

}

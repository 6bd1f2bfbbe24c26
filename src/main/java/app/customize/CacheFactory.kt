package app.customize

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import util.notifyEditChanged

class CacheFactory (
    val source: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = source as ColorEditBottomSheet

                // Needs a second entry in hexCode, which the "Linear" and "Radius" shapes provide.
                fragment.binding.secondColorView.setBackgroundColor(
                    Color.parseColor(fragment.colorInfo.hexCode.get(1)),
                )

                fragment.requireContext().notifyEditChanged()
                Unit
            }
            1 -> {
                val f = source as DecorationConfigSheet

                f.binding.fillColorView.setBackgroundColor(Color.parseColor(f.decoration.fill.hexCode[0]))

                f.requireContext().notifyEditChanged()
                Unit
            }
            2 -> xb.d.y(source as i.b)
            else -> {
                val context = (source as b3.f_2).b_3 as Context

                // Share of the app's memory class used for the cache, smaller on low-RAM devices
                var percent = 0.2
                try {
                    // If the service is null, the !! throws into the catch, so the default percent
                    // stays.
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = a3.q_2(11)
                var memoryClass = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP. Apps that set it use
                    // largeMemoryClass instead.
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // The memory class is in megabytes. With 256 and 0.2 this gives 53687091 bytes,
                // and with 0.15 it gives 40265318.
                val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                // A size of zero or below takes the ac.a(18) path instead of g8.a.
                val strongCache: o.c_2 = if (maxSize > 0L) g8.a(maxSize, weakCache) else ac.a(18)
                o.a(strongCache, weakCache)
            }
        }
    }
}

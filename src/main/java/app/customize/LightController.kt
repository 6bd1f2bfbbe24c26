package app.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.welrovan.plauncher.R

/**
 * The light effect's settings page: its switch turns the light on or off.
 */
class LightController : Fragment() {

    class Light {
        @JvmField
        var enabled = false
    }

    @JvmField
    var light = Light()

    private var lightView: LightView? = null

    /** The light shown on this page (FrameViewAdapter.applyParam sets its radius, angle, opacity). */
    fun getLightView(): LightView = lightView ?: LightView(requireContext()).also { lightView = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SwitchCompat(inflater.context).apply {
            setText(R.string.light_enabled)
            isChecked = light.enabled
            setOnCheckedChangeListener(CheckedChangeHandler2(this@LightController, 1))
        }
    }
}

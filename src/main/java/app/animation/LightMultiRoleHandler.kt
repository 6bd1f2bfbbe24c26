package app.animation

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import app.theme3.ThemeClickListener
import com.liveeffectlib.colorpicker.OnColorChangedListener
import com.liveeffectlib.rgbLight.RGBLightSettingActivity

/**
 * The edge-light kind of MultiRoleHandler: 17, a colour picked for one of the RGB light's colour
 * slots (target a ThemeClickListener of RGBLightSettingActivity). MultiRoleHandler serves many
 * screens of other programs and stays out of the build until they exist.
 */
class LightMultiRoleHandler(val target: Any?, val role: Int) : OnColorChangedListener {

    override fun onColorChanged(i: Int) {
        val item = target as ThemeClickListener
        (item.data as ImageView).setImageDrawable(ColorDrawable(i))
        val activity = item.owner as RGBLightSettingActivity
        val colors = activity.colors
        val position = item.position
        // Writing slot 0 also updates the last slot, so the first and last colors always stay
        // equal.
        colors[position] = i
        if (position == 0) {
            colors[colors.size - 1] = i
        }
        activity.lightView.lightEffect().setColors((item.owner as RGBLightSettingActivity).colors)
    }
}

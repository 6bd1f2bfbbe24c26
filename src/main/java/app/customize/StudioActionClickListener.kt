package app.customize

import android.view.View
import com.galnerel.edit.studio.views.SeekbarContainerView

/**
 * The icon-studio kinds of ActionClickListener: 0, the shadow sheet's colour button, and 8, a
 * slider's reset button. ActionClickListener serves twelve screens of other programs and stays out
 * of the build until they exist.
 */
class StudioActionClickListener(private val m_dependency_a: Any, private val m_action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (m_action) {
            0 -> {
                val shadowEditFragment = m_dependency_a as ShadowEditFragment
                val fragmentManager = shadowEditFragment.childFragmentManager
                val color = shadowEditFragment.shadow.color
                val fragment = ColorEditBottomSheet()
                fragment.colorInfo = color
                fragment.show(fragmentManager, "ColorEditBottomSheetFragment")
            }
            8 -> {
                val seekbarContainerView = m_dependency_a as SeekbarContainerView
                val seekbarType = seekbarContainerView.seekbarType
                // Reset the seekbar to the default of its type
                when (seekbarType) {
                    "position_1", "position_2", "radius", "move_x", "move_y" -> seekbarContainerView.binding.seekbar.progress = 50
                    "horizon_dist" -> seekbarContainerView.binding.seekbar.progress = 0
                    "vertical_dist" -> seekbarContainerView.binding.seekbar.progress = 2
                    "angle" -> seekbarContainerView.binding.seekbar.progress = 180
                    "opacity" -> seekbarContainerView.binding.seekbar.progress = 255
                    "scale" -> seekbarContainerView.binding.seekbar.progress = 100
                    "width" -> seekbarContainerView.binding.seekbar.progress = 18
                }
                // A start progress other than -1 overrides the type default above.
                val startValue = seekbarContainerView.startProgress
                if (startValue != -1) {
                    seekbarContainerView.binding.seekbar.progress = startValue
                }
            }
        }
    }
}

package app.customize

import android.view.View

/**
 * The icon-studio kind of ActionClickListener: 0, the shadow sheet's colour button.
 * ActionClickListener serves twelve screens of other programs and stays out of the build until
 * they exist.
 */
class StudioActionClickListener(private val m_dependency_a: Any, private val m_action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val shadowEditFragment = m_dependency_a as ShadowEditFragment
        val fragmentManager = shadowEditFragment.childFragmentManager
        val color = shadowEditFragment.shadow.color
        val fragment = ColorEditBottomSheet()
        fragment.colorInfo = color
        fragment.show(fragmentManager, "ColorEditBottomSheetFragment")
    }
}

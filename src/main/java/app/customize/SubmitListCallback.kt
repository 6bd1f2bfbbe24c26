/*
 * A single function object whose behaviour depends on kind, which also decides what type the
 * target and the value must be. Kind 0 submits textures and kind 1 submits image items to the
 * target's adapter. Kind 2 replaces the home screen's icon config items. Any other kind treats the
 * value as AppInfo and publishes it to MainActivity.configFlow. A target or value of the wrong
 * type throws ClassCastException.
 */
package app.customize

import androidx.constraintlayout.widget.ConstraintLayout
import app.imageselect.ImageSelectFragment
import app.jalrovik.IconConfigAdapter
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity

class SubmitListCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<*>?
                target as TextureSheetFragment
                // The texture sheet's own textures come before the submitted items. A null value
                // throws here, because the cast is to a non-null list.
                target.adapter.submitList(target.textures + list as List<DecorationItem>)
                return
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Any>?
                target as ImageSelectFragment
                // A null value passes through here, because the cast target is nullable.
                target.adapter.submitList(list as List<app.imageselect.ImageItem>?)
                return
            }

            2 -> {
                val list = p1 as List<*>?
                target as HomeActivity
                // If the recycler has no adapter, or one of another type, nothing is updated.
                val iconConfigAdapter = target.binding.recyclerView.adapter as? IconConfigAdapter
                iconConfigAdapter?.apply {
                    items = list as List<com.galnerel.edit.studio.bean.IconConfig>
                    notifyDataSetChanged()
                    val p = target.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
                    // An empty list centres the content vertically with bias 0.5. Any items pin it
                    // to the top with 0.0.
                    p.verticalBias = if (list.isEmpty()) 0.5f else 0.0f
                }
                return
            }
        }

        // Reached for every kind other than 0, 1 and 2.
        val info = p1 as AppInfo
        target as MainActivity
        target.configFlow.value = info
    }
}

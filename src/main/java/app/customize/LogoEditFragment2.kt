/*
 * Shows a bottom sheet of sliders preset from `logo`'s rotation, X/Y offset and size. Every slider
 * and the action and option items report to one shared MultiRoleHandler, and the icon-pack button
 * gets its own DispatchClickListener. `logo` has to be assigned before the view is created,
 * because it is read while the sliders are being preset.
 */
package app.customize

import app.animation.MultiRoleHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.welrovan.plauncher.databinding.LibLogoEditBottomContainerBinding
import com.galnerel.edit.studio.bean.Logo
import com.welrovan.plauncher.R

class LogoEditFragment2 : DimmedBottomSheetFragment() {
    lateinit var binding: LibLogoEditBottomContainerBinding
    /**
     * Must be set before onCreateView runs; reading this lateinit field unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logo: Logo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.lib_logo_edit_bottom_container, container, false
        )
        val handler = MultiRoleHandler(this, 1)
        // Rotation is shifted by 180 so negative angles still map to a non-negative progress, e.g.
        // -180 becomes 0 and 45 becomes 225.
        binding.rotationItem.binding.seekbar.progress = logo.rotation.toInt() + 180
        // The max is set before progress so the new progress value is clamped against the 0..100
        // range and not against an earlier max.
        binding.offsetXItem.binding.seekbar.max = 100
        // Offsets are scaled by 100 and centred on 50, e.g. dx -0.5 becomes 0, 0 becomes 50 and
        // 0.5 becomes 100.
        binding.offsetXItem.binding.seekbar.progress = (logo.offset.dx * 100 + 50).toInt()
        binding.offsetYItem.binding.seekbar.max = 100
        binding.offsetYItem.binding.seekbar.progress = (logo.offset.dy * 100 + 50).toInt()
        // Size is shown as a percentage, so a size of 1.0 becomes progress 100.
        binding.sizeItem.binding.seekbar.progress = (logo.size * 100).toInt()
        binding.rotationItem.listener = handler
        binding.sizeItem.listener = handler
        binding.offsetXItem.listener = handler
        binding.offsetYItem.listener = handler
        binding.actionItem.listener = handler
        binding.optionItem.listener = handler
        binding.iconPackText.text = "当前IconPack: Default"
        binding.iconPackButton.setOnClickListener(
            DispatchClickListener(this, 2)
        )
        return binding.root
    }
}

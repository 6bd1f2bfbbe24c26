/*
 * Edits a Texture in a bottom sheet. onCreateView copies its enabled flag, rotation, scale,
 * opacity, random rotation, target bits, fill color and fill switch into controls, then attaches
 * listeners. Each listener is built with the fragment itself. It also shows twenty decoration
 * items in a horizontal list and forwards the ViewModel's "texture" files to SubmitListCallback.
 * texture must be assigned before the view is created.
 */
package app.customize

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.databinding.LibTextureConfigBottomContainerBinding
import com.galnerel.edit.studio.bean.Texture
import com.welrovan.plauncher.R

class TextureSheetFragment : DimmedBottomSheetFragment() {
    lateinit var binding: LibTextureConfigBottomContainerBinding

    /**
     * Twenty fixed names, each wrapped as a DecorationItem with 0 as its second argument.
     */
    val textures = listOf(
        "texture01",
        "texture02",
        "texture03",
        "texture04",
        "texture05",
        "texture06",
        "texture07",
        "texture08",
        "texture09",
        "texture10",
        "texture11",
        "texture12",
        "texture13",
        "texture14",
        "texture15",
        "texture16",
        "texture17",
        "texture18",
        "texture19",
        "texture20",
    ).map { t -> DecorationItem(t, 0) }
    private lateinit var viewModel: ShapeViewModel
    /**
     * Created with the fragment itself, before any view exists.
     */
    val adapter = TextureListAdapter(this, CallbackAction(this, 1))
    lateinit var texture: Texture

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibTextureConfigBottomContainerBinding.inflate(inflater, container, false)

        val viewModelFactory = ShapeViewModelFactory(requireActivity().application, "texture")
        // Scoped to this fragment, so the ViewModel lasts as long as the fragment does.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ShapeViewModel::class.java)

        binding.enabledSwitch.isChecked = texture.enabled

        binding.enabledSwitch.setOnCheckedChangeListener(ShadowToggleListener(this, 0))

        val rotationHandler = TextureSliderListener(this)
        binding.rotationSlider.binding.seekbar.progress = texture.rotation.toInt()
        // Scale is shifted by 0.5 and multiplied by 100; a scale of 1.0 gives 150, and 0.5 gives
        // 100.
        binding.scaleSlider.binding.seekbar.progress = ((texture.scale + 0.5f) * 100).toInt()
        binding.opacitySlider.binding.seekbar.progress = texture.fill.opacity.toInt()

        // The slider layout may lack random_rotation; in that case this setup is skipped.
        binding.rotationSlider.findViewById<CompoundButton?>(R.id.random_rotation)?.let { rotation ->
            rotation.isChecked = texture.randomRotation
            val rotationListener = ShadowToggleListener(this, 1)
            rotation.setOnCheckedChangeListener(rotationListener)
        }

        // Bit 0x1 marks the first target and bit 0x100 the second; a target of 0x101 checks both
        // boxes, and 0x100 checks only the second.
        binding.firstTargetCheckBox.isChecked = (texture.target and 1) > 0

        binding.firstTargetCheckBox.setOnCheckedChangeListener(CheckChangeListener(this, 3))

        binding.secondTargetCheckBox.isChecked = (texture.target and 0x100) > 0

        binding.secondTargetCheckBox.setOnCheckedChangeListener(CheckedChangeHandler2(this, 3))

        // One TextureSliderListener is shared by all three sliders, attached after their initial
        // progress is set.
        binding.rotationSlider.listener = rotationHandler
        binding.scaleSlider.listener = rotationHandler
        binding.opacitySlider.listener = rotationHandler

        binding.textureList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.textureList.adapter = adapter

        // texture.fill must have at least one hex code that Color.parseColor accepts.
        binding.fillColorView.setBackgroundColor(Color.parseColor(texture.fill.hexCode[0]))

        binding.fillColorView.setOnClickListener(PickerClickListener(this, 1))

        binding.selectButton.setOnClickListener(PickerClickListener(this, 0))

        binding.fillColorSwitch.isChecked = texture.fillColor

        binding.fillColorSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this, 2))

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
        viewModel.files.observe(viewLifecycleOwner, FunctionObserver2(SubmitListCallback(this, 0)))

        return binding.root
    }
}

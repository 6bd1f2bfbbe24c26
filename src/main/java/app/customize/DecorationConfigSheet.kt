package app.customize

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import com.welrovan.plauncher.R
import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.databinding.DecorationConfigBottomBinding
import iconpack.IconPackManager

/**
 * All of global, decorations and decoration must be assigned before the sheet is shown.
 * onCreateView reads them at once, and an unset lateinit throws
 * UninitializedPropertyAccessException.
 */
class DecorationConfigSheet : DimmedBottomSheetFragment() {
    lateinit var binding: DecorationConfigBottomBinding
    lateinit var global: Global
    lateinit var decorations: ArrayList<Decoration>
    lateinit var decoration: Decoration
    lateinit var viewModel: ShapeViewModel

    lateinit var iconPackManager: IconPackManager
    val decorationItems = arrayListOf(
        DecorationItem("decoration01", R.drawable.decoration01),
        DecorationItem("decoration02", R.drawable.decoration02),
        DecorationItem("decoration03", R.drawable.decoration03),
        DecorationItem("decoration04", R.drawable.decoration04),
        DecorationItem("decoration05", R.drawable.decoration05),
        DecorationItem("decoration06", R.drawable.decoration06)
    )
    lateinit var decorationAdapter: DecorationItemAdapter
    lateinit var decorationListAdapter: DecorationListAdapter

    fun setupControls() {
        val shuffle = global.shuffle_decoration
        binding.shuffleSwitch.isChecked = shuffle
        binding.shuffleSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this, 0))
        binding.rotationSlider.apply {
            binding.seekbar.apply {
                // Rotation is shifted by 180 so negative angles fit the progress range: -180 maps
                // to 0, 0 to 180, and 180 to 360.
                progress = decoration.rotation.toInt() + 180
            }
        }
        binding.scaleSlider.apply {
            binding.seekbar.apply {
                // Scale is stored as a factor: 0.5 gives progress 0, 1.0 gives 50, and 1.5 gives
                // 100.
                progress = (decoration.scale * 100 - 50).toInt()
            }
        }
        binding.opacitySlider.apply {
            binding.seekbar.apply {
                progress = decoration.opacity.toInt()
            }
        }
        binding.offsetXSlider.apply {
            binding.seekbar.apply {
                // Offset is a fraction centred on 50: dx -0.5 gives 0, 0 gives 50, and 0.5 gives
                // 100.
                progress = (decoration.offset.dx * 100 + 50).toInt()
            }
        }
        binding.offsetYSlider.apply {
            binding.seekbar.apply {
                progress = (decoration.offset.dy * 100 + 50).toInt()
            }
        }
        // Bit 0x100 of target holds the behind-mask flag. Infix `and` binds tighter than `>`, so
        // this reads as (target and 0x100) > 0.
        val flagBehindMask = decoration.target and 0x100 > 0
        binding.behindMaskSwitch.isChecked = flagBehindMask
        // Only the 0x100 bit is set or cleared, so the icon bit and any other bits stay as they
        // are.
        binding.behindMaskSwitch.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
        // Bit 1 of target is the icon-target flag, toggled independently of bit 0x100.
        binding.targetIconSwitch.isChecked = decoration.target and 1 > 0
        binding.targetIconSwitch.setOnCheckedChangeListener(ToggleCheckListener(this, 1))
        binding.displayModeSwitch.isChecked = decoration.displaymode == 1
        binding.displayModeSwitch.setOnCheckedChangeListener(CheckedChangeHandler2(this, 0))
        val listener = { help: Int ->
            Snackbar.make(requireView().rootView, help, Snackbar.LENGTH_SHORT)
                .show()
        }

        binding.apply {
            // All five sliders show the same help text.
            val sliderChangeListener = View.OnClickListener { listener(R.string.slider_description0) }

            rotationSlider.setOnClickListener(sliderChangeListener)
            scaleSlider.setOnClickListener(sliderChangeListener)
            opacitySlider.setOnClickListener(sliderChangeListener)
            offsetXSlider.setOnClickListener(sliderChangeListener)
            offsetYSlider.setOnClickListener(sliderChangeListener)
        }

        binding.decorationPresetRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        decorationAdapter = DecorationItemAdapter(this) { item: DecorationItem ->
            decoration.name = item.name
            decorationListAdapter.notifyDataSetChanged()
            MainActivity.notifyConfigChanged(requireContext())
        }
        decorationAdapter.submitList(decorationItems)
        binding.decorationPresetRv.adapter = decorationAdapter

        val fillFlag = decoration.fillColor
        binding.fillColorSwitch.isChecked = fillFlag
        binding.fillColorSwitch.setOnCheckedChangeListener(ToggleCheckListener(this, 0))
        // Only the first hex code sets the swatch. parseColor throws IllegalArgumentException on
        // an unparsable string.
        val color = Color.parseColor(decoration.fill.hexCode[0])
        binding.fillColorView.setBackgroundColor(color)
        val onClickColor = StudioDispatchClickListener(this, 1)
        binding.fillColorView.setOnClickListener(onClickColor)

        // Turns off shuffle on every decoration that shares this decoration's fill name, including
        // this one.
        binding.actionButton.setOnClickListener {
            val fill = decoration.fill.name
            global.decorations.forEach { decor ->
                if (decor.fill.name == fill) {
                    decor.configure.shuffle = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DecorationConfigBottomBinding.inflate(inflater, container, false)

        val factory = ShapeViewModelFactory(requireActivity().application, "decoration")
        viewModel = ViewModelProvider(this, factory)[ShapeViewModel::class.java]

        binding.decorationRv.apply {
            val ctx = binding.decorationRv.context
            // The adapter gets a copy, while the callbacks and the move helper work on the shared
            // decorations list.
            val list = decorations.toMutableList()
            val callback = DecorationSelectCallback(this, this@DecorationConfigSheet, decorations)
            val removeCallback = DecorationRemoveCallback(this, this@DecorationConfigSheet, decorations)
            decorationListAdapter = DecorationListAdapter(this@DecorationConfigSheet, ctx, list, callback, removeCallback)
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            adapter = decorationListAdapter
            ItemTouchHelper(ItemMoveCallback(decorationListAdapter, decorations, this@DecorationConfigSheet))
                .attachToRecyclerView(this)
        }

        // Must run before the observer is registered, because the observer uses decorationAdapter,
        // which is initialised here.
        setupControls()

        viewModel.files.observe(viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST")
            decorationAdapter.submitList(decorationItems + list as List<DecorationItem>)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.let {
            val behavior = BottomSheetBehavior.from(it)
        }
    }
}

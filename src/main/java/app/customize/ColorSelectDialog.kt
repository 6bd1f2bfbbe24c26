/*
 * Edits a single slot, index, of a ColorInfo's hexCode and colorSource lists in a rounded,
 * undimmed dialog. onCreateView picks the fixed or source radio button from colorSource[index],
 * wires the picker, the old and new panels and the hex field, and seeds them from hexCode[index].
 * Every color change passes through onColorChanged, which stores the color, refreshes the new
 * panel and the text, then calls onColorChangeListener. colorInfo, index and onColorChangeListener
 * must be set before the view is created.
 */
package app.customize

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.welrovan.plauncher.databinding.LibColorSelectFragmentLayoutBinding
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView
import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R
import java.util.Locale

class ColorSelectDialog : DialogFragment(), OnColorChangedListener,
    View.OnClickListener {
    lateinit var binding: LibColorSelectFragmentLayoutBinding
    lateinit var colorInfo: ColorInfo
    /**
     * The panels and hex field are assigned in onCreateView. HexEditorActionListener reads mHexVal
     * from here.
     */
    lateinit var mOldColor: ColorPickerPanelView
    lateinit var mNewColor: ColorPickerPanelView
    lateinit var mHexVal: EditText
    /**
     * Must be a valid position in both hexCode and colorSource.
     */
    var index = 0
    lateinit var onColorChangeListener: () -> Any?
    private var defaultTextColor = Color.WHITE

    override fun onColorChanged(color: Int) {
        // "#%08x" always writes eight digits including alpha; opaque red, -65536, becomes
        // "#ffff0000". It is stored lowercase but shown uppercase.
        colorInfo.hexCode[index] = String.format("#%08x", color)
        mNewColor.setColor(color)
        mHexVal.setText(String.format("#%08x", color).uppercase(Locale.getDefault()))
        mHexVal.setTextColor(defaultTextColor)
        onColorChangeListener()
    }

    /**
     * Handles both the new color panel and the confirm button by closing the dialog, then
     * notifying.
     */
    override fun onClick(view: View) {
        dismiss()
        onColorChangeListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.setDimAmount(0.0f)
            val shape = MaterialShapeDrawable()
            // 24 dp is converted with the system density; at density 2.75 this gives 66 px.
            val radius = (24 * Resources.getSystem().displayMetrics.density).toInt()
            shape.setCornerSize(AbsoluteCornerSize(radius.toFloat()))
            shape.fillColor = ColorStateList.valueOf(-0xcfcfd0)
            window.setBackgroundDrawable(shape)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LibColorSelectFragmentLayoutBinding.inflate(inflater, container, false)
        // "normal" is treated the same as FIXED.
        if (colorInfo.colorSource[index] == ColorInfo.FIXED || colorInfo.colorSource[index] == "normal") {
            binding.colorPickerContainer.visibility = View.VISIBLE
            binding.colorSourceGroup.check(R.id.fixed)
        } else {
            binding.colorPickerContainer.visibility = View.INVISIBLE
            binding.colorSourceGroup.check(R.id.source)
        }

        // Attached after the initial check, so that check does not reach ColorSourceListener.
        binding.colorSourceGroup.setOnCheckedChangeListener(ColorSourceListener(this))

        val colorPickerView = binding.colorPickerContainer.findViewById<ColorPickerView>(R.id.color_picker_view)
        val showOldPickedColor = true

        mOldColor = binding.colorPickerContainer.findViewById(R.id.old_color_panel)
        mNewColor = binding.colorPickerContainer.findViewById(R.id.new_color_panel)

        mHexVal = binding.colorPickerContainer.findViewById(R.id.hex_val)
        mHexVal.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        defaultTextColor = mHexVal.textColors.defaultColor
        mHexVal.visibility = View.VISIBLE
        // The Done key on the hex field is parsed by HexEditorActionListener.
        mHexVal.setOnEditorActionListener(HexEditorActionListener(this, colorPickerView))

        colorPickerView.setAlphaSliderVisible(showOldPickedColor)

        // The limit of 9 allows '#' plus eight hex digits.
        mHexVal.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(9)))

        mNewColor.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        colorPickerView.onColorChangedListener = this

        // hexCode[index] must be a color string that Color.parseColor accepts, or it throws
        // IllegalArgumentException. The old panel keeps this starting color.
        val initialColor = Color.parseColor(colorInfo.hexCode[index])
        mOldColor.setColor(initialColor)
        colorPickerView.setColor(initialColor, showOldPickedColor)

        return binding.root
    }
}

/*
 * Builds a labeled seek bar from XML attributes, sets its range by type, and shows each progress
 * as a shifted value while passing the raw progress on. The init block reads the attributes,
 * inflates the layout and sizes the bar before attaching this view as its change listener. After
 * that, onProgressChanged updates the text, calls listener with the unshifted value and finally
 * calls MainActivity.notifyConfigChanged.
 */
package com.galnerel.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.welrovan.plauncher.databinding.LibSeekbarContainerBinding
import com.welrovan.plauncher.R
import editor.ImageSource
import app.jalrovik.StyleableAttrs
import app.customize.ActionClickListener
import com.galnerel.edit.studio.MainActivity

class SeekbarContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    var seekbarType = "angle"
    private var label = "ANGLE"
    private var iconResId: Int = R.drawable.ic_angle
    private var max: Int = 0
    private var offset: Int = -1
    var startProgress: Int = -1

    val binding: LibSeekbarContainerBinding

    var listener: ImageSource? = null

    init {
        // With no attrs the field defaults stay. With attrs, a missing type or label attribute
        // becomes an empty string, and an empty type matches no branch below, so the bar keeps its
        // own max and the text is left unset unless offset applies.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    StyleableAttrs.attrIds,
                    defStyleAttr,
                    0
                )
            seekbarType = typedArray.getString(5) ?: ""
            label = typedArray.getString(3) ?: ""
            iconResId = typedArray.getResourceId(1, R.drawable.ic_angle)
            max = typedArray.getInt(2, 0)
            offset = typedArray.getInt(4, -1)
            startProgress = typedArray.getInt(0, -1)
            typedArray.recycle()
        }
        binding = DataBindingUtil.inflate<LibSeekbarContainerBinding>(
            LayoutInflater.from(context),
            R.layout.lib_seekbar_container,
            this,
            true,
            DataBindingUtil.getDefaultComponent()
        ).apply {
            tvLable.text = label
            ivLable.setImageResource(iconResId)
            when (seekbarType) {
                "scale", "width" -> seekbar.max = 100
                "opacity" -> seekbar.max = 255
                "vertical_dist","horizon_dist" -> seekbar.max = 32
                "angle" -> seekbar.max = 360
                "move_x","move_y","position_1","position_2" -> seekbar.max = 100
                "radius" -> seekbar.max = 200
            }
            // A non-zero max attribute overrides the per-type range, e.g. type angle with max 180
            // gives 0..180 instead of 0..360.
            if (max != 0) {
                seekbar.max = max
            }
            lrBtn.setOnClickListener(ActionClickListener(this@SeekbarContainerView, 8))
        }
        // Attached once binding is set: setting max above already reports a progress change.
        binding.seekbar.setOnSeekBarChangeListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Types with a shift show progress minus half their range, so the shown value is centred
        // on zero: angle at 90 shows -90, and move_x at 50 shows 0.
        when (seekbarType) {
            "scale" -> binding.tvProgress.text = "$progress"
            "width" -> binding.tvProgress.text = "$progress"
            "angle" -> binding.tvProgress.text = "${progress - 180}"
            "opacity" -> binding.tvProgress.text = "$progress"
            "vertical_dist" -> binding.tvProgress.text = "${progress - 16}"
            "horizon_dist" -> binding.tvProgress.text = "${progress - 16}"
            "move_x" -> binding.tvProgress.text = "${progress - 50}"
            "move_y" -> binding.tvProgress.text = "${progress - 50}"
            "radius" -> binding.tvProgress.text = "${progress}"
            "position_1" -> binding.tvProgress.text = "${progress - 50}"
            "position_2" -> binding.tvProgress.text = "${progress - 50}"
        }
        // A set offset replaces the per-type text, e.g. offset 10 with progress 30 shows 20; -1
        // means unset, so it cannot be used as a real shift.
        if(offset != -1){
            binding.tvProgress.text = "${progress - offset}"
        }
        // The listener gets the raw progress, not the displayed value.
        listener?.onValueChanged(seekbarType, progress)
        MainActivity.notifyConfigChanged(context)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}

/*
 * Routes a checked-state change from a compound button to one of several screens, with kind
 * choosing the branch and target cast to that branch's type. Most branches write the new state
 * into an edited model and then call MainActivity.notifyConfigChanged so the change is picked up;
 * others store a preference and post an event, update an activity's control mode, rebuild a masked
 * icon bitmap, or delegate to a static handler. A target whose type does not match its kind throws
 * ClassCastException.
 */
package app.customize

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent
import com.welrovan.auto.wallpaper.settings.EffectsFragment
import com.welrovan.auto.wallpaper.settings.Prefs
import com.welrovan.editlib.EditInfoActivity
import com.p.launcher.setting.dock.DockBgSettingActivity
import com.videoclip.VideoClipActivity
import org.greenrobot.eventbus.EventBus

class CheckedChangeHandler2(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as DecorationConfigSheet
                // The switch maps to displaymode 1 when checked and 0 when not.
                fragment.decoration.displaymode = if (checked) 1 else 0
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            1 -> {
                val fragment = target as LightController
                fragment.light.enabled = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            2 -> {
                val fragment = target as ShadowEditFragment
                fragment.shadow.inStroke = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            3 -> {
                val fragment = target as TextureSheetFragment
                // Only the 0x100 bit is changed and the other bits are kept, e.g. target 0x3
                // becomes 0x103 when checked and returns to 0x3 when unchecked.
                fragment.texture.target =
                    if (checked) {
                        fragment.texture.target or 0x100
                    } else {
                        fragment.texture.target and 0x100.inv()
                    }
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            4 -> {
                // Material's own Chip listener: a checked chip becomes its group's choice.
                val chip = target as Chip
                if (checked) (chip.parent as? ChipGroup)?.check(chip.id)
            }
            5 -> {
                val editor = Prefs.getSharedPreferences((target as EffectsFragment).context).edit()
                // The stored flag is the inverse of the switch state
                val disableBlur = !checked
                // apply writes the preference asynchronously, and the event that follows carries
                // the same key and value, so listeners need not reread preferences.
                editor.putBoolean(
                    "disable_blur_when_screen_locked_enabled",
                    disableBlur
                ).apply()
                EventBus.getDefault().post(
                    WallpaperPrefChangeEvent(
                        "disable_blur_when_screen_locked_enabled",
                        disableBlur
                    )
                )
            }
            6 -> {
                val activity = target as VideoClipActivity
                // The field is set before the callback so onControlModeChanged sees the new mode.
                activity.controlMode = checked
                activity.onControlModeChanged(checked)
            }
            7 -> {
                val activity = target as EditInfoActivity
                activity.useBgMask = checked
                // When checked, the current icon is drawn at 80% size onto a filled bitmap of the
                // same dimensions and shown instead; when unchecked, the original bitmap is shown
                // again.
                if (checked) {
                    val drawable = activity.iconView.drawable
                    // For a state list drawable, the bitmap of its current state is taken; for any
                    // other drawable type alphabetResBitmap keeps whatever it held before.
                    if (drawable is BitmapDrawable) {
                        activity.alphabetResBitmap = (activity.iconView.drawable as BitmapDrawable).bitmap
                    } else if (drawable is StateListDrawable) {
                        activity.alphabetResBitmap = (drawable.current as BitmapDrawable).bitmap
                    }
                    // The scratch bitmap copies the source's width, height and config, so the
                    // result keeps the source's size.
                    val scratchBitmap = Bitmap.createBitmap(
                        activity.alphabetResBitmap.width,
                        activity.alphabetResBitmap.height,
                        activity.alphabetResBitmap.config
                    )
                    scratchBitmap.eraseColor(-1)
                    val paint = Paint().apply {
                        color = -12434878
                        isAntiAlias = true
                    }
                    val canvas = Canvas(scratchBitmap)
                    canvas.drawFilter = PaintFlagsDrawFilter(
                        0,
                        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                    )
                    canvas.drawARGB(0, 0, 0, 0)
                    canvas.save()
                    // Example: a 100-pixel-wide icon scales to 80, giving an offset of (100 - 80)
                    // / 2 = 10 pixels.
                    val scaledWidth = activity.alphabetResBitmap.width * 0.8f
                    // Center the scaled-down bitmap when it fits, otherwise shift by one pixel
                    val scrollpos = if (scaledWidth < scratchBitmap.width) {
                        ((scratchBitmap.width - scaledWidth) / 2.0f).toInt().toFloat()
                    } else {
                        1.0f
                    }
                    // The same width-based offset is used for both axes, so a non-square icon is
                    // centred horizontally only.
                    canvas.translate(scrollpos, scrollpos)
                    canvas.scale((0.8f), (0.8f))
                    canvas.drawBitmap(activity.alphabetResBitmap, 0.0f, 0.0f, paint)
                    // restore undoes the translate and scale that save bracketed.
                    canvas.restore()
                    activity.iconView.setImageBitmap(scratchBitmap)
                    activity.maskedBitmap = scratchBitmap
                    // Detaching the bitmap stops the canvas from drawing into the bitmap now shown
                    // in the view.
                    canvas.setBitmap(null)
                } else {
                    // maskedBitmap is left unchanged here, holding the last masked result.
                    activity.iconView.setImageBitmap(activity.originalBitmap)
                }
            }
            else -> {
                // Any kind not listed above is sent to the dock background settings activity.
                DockBgSettingActivity.onToggleCheckedChanged(target as DockBgSettingActivity, checked)
            }
        }
    }
}

/*
 * Lets one click-listener class serve many screens: onClick switches on kind and casts target to
 * the type that branch needs before calling into it. Most branches only forward to a method or
 * static handler of that target. The eye-protection branch first checks overlay and permission
 * state and asks for what is missing before opening a time picker, and the seekbar branch resets
 * the bar's progress. kinds 0 to 12 each have a branch, and any other value is handled as the
 * clock case. The listener holds nothing beyond the two constructor values, so one instance can
 * serve repeated clicks.
 */
package app.customize

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.iconcustom.IconCustomizationFragment
import app.iconcustom.SetWallpaperDialog
import app.support.DisplayUtils
import app.wallpaper.util.WallpaperUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.plauncher.R
import com.welrovan.sidebar.EyeProtectionActivity
import com.p.launcher.allapps.AllAppsContainerView
import com.p.launcher.flip.FlipWidgetConfigBottomSheet
import com.p.launcher.welcomeguide.ThemeSelectFragment
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.videoclip.MainActivity
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import app.device.RomUtils
import recent.apps.TimeSetListener

/**
 * kind selects the branch and decides the required type of target. A wrong pairing
 * throws ClassCastException on click.
 */
class ActionClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val shadowEditFragment = target as ShadowEditFragment
                val fragmentManager = shadowEditFragment.getChildFragmentManager()
                val color = shadowEditFragment.shadow.color
                // The sheet is given the shadow's current color before show(). It is hosted by the
                // fragment's child manager, so it belongs to the fragment rather than the
                // activity.
                val fragment = ColorEditBottomSheet()
                fragment.colorInfo = color
                fragment.show(fragmentManager, "ColorEditBottomSheetFragment")

            }
            1 -> {
                (target as GallerySettingsActivity).onActionClick()
            }
            2 -> {
                (target as AboutActivity).onNavigateUp()
            }
            3 -> {
                val activity = target as EyeProtectionActivity
                // When the brand is exactly "Xiaomi", the overlay request runs if either RomUtils
                // condition holds and overlays are not yet allowed. Otherwise the general
                // permission request runs only if RomUtils says checks are required. The picker
                // opens only when neither request runs, so a click that triggers a request does
                // nothing else.
                if(TextUtils.equals("Xiaomi", Build.BRAND)
                    && (RomUtils.getAosVersion() > 8 || RomUtils.permissionCheckRequired)
                    && !RomUtils.canDrawOverlays(activity)) {
                    activity.requestOverlayPermission()
                } else if (RomUtils.permissionCheckRequired
                    && !DisplayUtils.isPermissionGranted(activity)) {
                    activity.requestPermission()
                }
                else {
                    val protectionStartTime =
                        WallpaperUtils.getProtectionStartTime(activity)
                    // The stored start time is read as colon-separated hour and minute, e.g.
                    // "22:30" gives hour 22 and minute 30. A value without two integer parts
                    // throws here.
                    val tempStrings: List<String> = protectionStartTime.split(":")
                    val hour = tempStrings[0].toInt()
                    val minute = tempStrings[1].toInt()
                    // In MaterialTimePicker, format 1 is the 24-hour clock and input mode 0 is the
                    // dial, so hours 0 to 23 show as stored.
                    val picker = MaterialTimePicker.Builder()
                        .setHour(hour)
                        .setMinute(minute)
                        .setTimeFormat(1)
                        .setInputMode(0)
                        .build()
                    // Only the positive button gets a listener, so cancelling the picker changes
                    // nothing through it.
                    picker.addOnPositiveButtonClickListener(TimeSetListener(1, activity, picker))
                    picker.show(activity.getSupportFragmentManager(), "time_set")
                }
            }
            4 -> {
                AllAppsContainerView.handleClick(target as AllAppsContainerView)
            }
            5 -> {
                FlipWidgetConfigBottomSheet.handleClick(target as FlipWidgetConfigBottomSheet, v)
            }
            6 -> {
                val composeClockWeatherWidgetView =
                    target as ComposeClockWeatherWidgetView
                // The widget view's own context is used to start the screen, so the widget needs
                // no activity reference.
                WidgetWeatherActivity.start(composeClockWeatherWidgetView.context)
            }
            7 -> {
                val themeSelectFragment = target as ThemeSelectFragment
                Toast.makeText(themeSelectFragment.getActivity(),
                    themeSelectFragment.getResources().getString(R.string.quick_set_theme_toast), Toast.LENGTH_SHORT).show()
            }
            8 -> {
                val seekbarContainerView = target as SeekbarContainerView
                // A type that matches no branch below leaves progress unchanged, unless
                // startProgress is set.
                val seekbarType = seekbarContainerView.seekbarType
                // Reset the seekbar to the default of its type
                when (seekbarType) {
                    "position_1" -> {
                        seekbarContainerView.binding.seekbar.setProgress(50)
                    }
                    "position_2" -> {
                        seekbarContainerView.binding.seekbar.setProgress(50)
                    }
                    "radius" -> {
                        seekbarContainerView.binding.seekbar.setProgress(50)
                    }
                    "move_x" -> {
                        seekbarContainerView.binding.seekbar.setProgress(50)
                    }
                    "move_y" -> {
                        seekbarContainerView.binding.seekbar.setProgress(50)
                    }
                    "horizon_dist" -> {
                        seekbarContainerView.binding.seekbar.setProgress(0)
                    }
                    "vertical_dist" -> {
                        seekbarContainerView.binding.seekbar.setProgress(2)
                    }
                    "angle" -> {
                        seekbarContainerView.binding.seekbar.setProgress(180)
                    }
                    "opacity" -> {
                        seekbarContainerView.binding.seekbar.setProgress(255)
                    }
                    "scale" -> {
                        seekbarContainerView.binding.seekbar.setProgress(100)
                    }
                    "width" -> {
                        seekbarContainerView.binding.seekbar.setProgress(18)
                    }
                }

                // startProgress overrides the per-type default unless it is -1. For "angle" with
                // startProgress 120, the bar is first set to 180 and ends at 120; with -1 it stays
                // at 180.
                val startValue = seekbarContainerView.startProgress
                if (startValue != -1) {
                    seekbarContainerView.binding.seekbar.setProgress(startValue)
                }
            }
            9 -> {
                (target as IconCustomizationFragment).applyWallpaper()
            }
            10 -> {
                val setWallpaperDialog = target as SetWallpaperDialog
                // dismissed is set before the callback and dismiss(), so code that reads it during
                // either call already sees true.
                setWallpaperDialog.dismissed = true
                setWallpaperDialog.callback.onResult(1)
                setWallpaperDialog.dismiss()
            }
            11 -> {
                (target as MainActivity).requestPermission(1001)
            }
            12 -> {
                (target as VideoClipActivity).onBackPressed()
            }
            else -> {
                // Any kind outside 0 to 12 lands here, so target must then be a LiuDigtalClock.
                LiuDigtalClock.handleClick(target as LiuDigtalClock, v)
            }
        }
    }
}

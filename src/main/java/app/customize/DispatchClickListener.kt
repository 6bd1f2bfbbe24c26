/*
 * Routes a view click to one of sixteen behaviours chosen by kind, casting target to the type that
 * kind expects, so a target of the wrong type throws ClassCastException at click time. Most
 * branches open a dialog or sheet on a fragment manager and connect it to the caller through a
 * listener or a shared value. The rest start an activity, send a broadcast or pass the click to a
 * static handler. Kinds 3 and 0 chain color editing: a stroke sheet opens a ColorEditBottomSheet,
 * and clicks with that sheet as target open a ColorSelectDialog.
 */
package app.customize

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.iconcustom.IconCustomizationFragment
import app.iconcustom.SetWallpaperDialog
import app.iconcustom.WallpaperRecommendBottomSheetFragment
import app.panel.PanelCallback
import shape.ShapeSection
import util.Preconditions
import com.google.android.material.datepicker.MaterialDatePicker
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.IntroFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.plauncher.R
import com.p.launcher.dialog.SetDefaultLauncherDialog
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity

/**
 * kind is fixed at construction, so one instance always runs the same branch, and any kind outside
 * 0 to 14 takes the final else.
 */
class DispatchClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        val b = target

        // Each branch does its own cast, so only the branch selected by kind checks the target's
        // type.
        when (kind) {
            0 -> {
                val sheet = b as ColorEditBottomSheet

                val fragmentManager = sheet.parentFragmentManager

                // current colorInfo
                val colorInfo = sheet.colorInfo

                // create color picker listener
                val listener = CacheFactory(sheet, 0)

                // launch color picker
                ColorSelectDialog().apply {
                    // Index 1 here, while the decoration and texture branches pass 0 to the same
                    // dialog.
                    index = 1
                    this.colorInfo = colorInfo
                    onColorChangeListener = listener
                }
                    .show(fragmentManager, "ColorSelectFragment")
            }
            1 -> {
                val decorationSheet = b as DecorationConfigSheet

                val fragmentManager = decorationSheet.parentFragmentManager

                // get current existing  color
                val colorInfo = decorationSheet.decoration.fill

                // call back handler
                val listener = CacheFactory(decorationSheet, 1)

                // Same dialog and tag as kind 0, but seeded from the decoration's fill and
                // answered through CacheFactory kind 1.
                ColorSelectDialog().apply {
                    index = 0
                    this.colorInfo = colorInfo
                    this.onColorChangeListener = listener        // set color listener
                }.show(fragmentManager, "ColorSelectFragment")   // show the popup
            }
            2 -> {
                val fragment = b as LogoEditFragment2
                val fragmentManager = fragment.parentFragmentManager
                val listener = PanelCallback(fragment, 2)
                val iconPackSelectFragment = IconPackSelectFragment()
                iconPackSelectFragment.extraPanel = listener
                iconPackSelectFragment.show(
                    fragmentManager,
                    "IconPackSelectFragment"
                )
            }
            3 -> {
                val strokeFragment = b as StrokeEditFragment

                // The child fragment manager makes the color sheet belong to the stroke sheet
                // rather than to its parent, unlike kinds 0 and 1.
                val childFragmentManager = strokeFragment.childFragmentManager

                // get current existing  color
                val colorInfo = strokeFragment.stroke.fill

                ColorEditBottomSheet().apply {
                    this.colorInfo = colorInfo
                }.show(
                    childFragmentManager,
                    "ColorEditBottomSheetFragment"
                )
            }
            4 -> {

                // Material's own date-picker button (library code): it closes the picker.
                (b as MaterialDatePicker<*>).dismiss()
            }
            5 -> {
                val fragment = b as IntroFragment

                // Fallback in three steps: first the preview for this app's live wallpaper
                // service, then the system live wallpaper chooser, and a long toast only if
                // neither activity exists.
                try {
                    // Try to open the live wallpaper preview directly
                    fragment.startActivity(
                        Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                ComponentName(fragment.context!!, MuzeiWallpaperService::class.java)
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    try {
                        // Try to use the wallpaper picker
                        fragment.startActivity(
                            Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            fragment.context, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
            6 -> {

                val activity = b as GallerySettingsActivity

                // Integer division halves the platform short animation time, so a value of 200
                // gives 100 ms.
                val duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime) / 2
                // The fab shrinks to zero scale while moving down by gallery_fab_margin. The
                // ViewPropertyAnimator starts by itself, and the end action runs once the
                // animation ends.
                activity.fab.animate().scaleX(0f).scaleY(0f).translationY(
                    activity.resources.getDimension(R.dimen.gallery_fab_margin)
                ).setDuration(duration.toLong()).withEndAction(androidx.core.app.a(activity, 9))
            }
            7 -> {
                b as ComposeClockWeatherWidgetView
                WidgetWeatherActivity.start(b.context)
            }
            8 -> SetDefaultLauncherDialog.onSetDefaultClick(b as SetDefaultLauncherDialog)
            9 -> {
                val customizationFragment = b as IconCustomizationFragment
                // The sheet is shown on the activity's support fragment manager, not on the
                // customization fragment's own manager.
                val fragmentManager = customizationFragment.activity!!.supportFragmentManager
                val sectionCustomisationRecommend = customizationFragment.recommendSectionView
                val fragment = WallpaperRecommendBottomSheetFragment().apply {
                    this.sectionView = sectionCustomisationRecommend
                }

                fragment.show(
                    fragmentManager, "WallpaperRecommendBottomSheetFragment"
                )
            }
            10 -> {
                b as SetWallpaperDialog
                // dismissed is set before the callback and dismiss run, so anything reached from
                // either already sees it true. The callback receives 0.
                b.dismissed = true
                b.callback.onResult(0)
                b.dismiss()
            }
            11 -> {
                val section = b as ShapeSection
                // When isAllowed rejects the section's option, the click does nothing. Otherwise
                // an edit sheet opens with 3 and the section's callback, on the section's
                // activity, which must be an AppCompatActivity.
                if (Preconditions.isAllowed(section.option)) {

                    IconCustomizationFragment.showIconEditSheet(
                        (section.activity as AppCompatActivity).supportFragmentManager, 3,
                        section.callback
                    )
                }
            }
            12 -> {
                (b as FragmentActivity).onBackPressed()
            }
            13 -> LiuDigtalClock.handleClick(b as LiuDigtalClock, v)
            14 -> {
                // setPackage limits delivery to receivers in this app's own package.
                val intent = Intent("apply_icon_pack")
                intent.setPackage((b as HomeActivity).application.packageName)
                b.sendBroadcast(intent)
            }
            else -> {
                (b as MainActivity).refreshIcons(true)
            }
        }

    }

}

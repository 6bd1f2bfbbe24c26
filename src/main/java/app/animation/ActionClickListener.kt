/*
 * Runs one of several unrelated click actions, chosen by an integer id fixed at construction,
 * against a target object whose type depends on that id. onClick casts target to the type its
 * branch expects, so pairing an id with the wrong target throws ClassCastException on click. Ids 0
 * through 7 each have a branch, and any other id falls to the last branch. Branches open
 * activities, dialogs, a custom tab, a time picker or a photo picker, and some first check a
 * device or permission condition.
 */
package app.animation

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.customize.DecorationConfigSheet
import app.device.RomUtils
import app.iconcustom.SetWallpaperDialog
import app.imageselect.ImageSelectFragment
import app.settings.SettingData
import app.support.DisplayUtils
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.plauncher.R
import com.welrovan.sidebar.EyeProtectionActivity
import com.p.launcher.Launcher
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.p.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView
import com.gallerio.compat.ParallaxWallpaperActivity
import com.umeng.analytics.MobclickAgent
import com.videoclip.MainActivity
import recent.apps.TimeSetListener

/**
 * target is the object the chosen action works on and actionId picks the branch; neither can
 * change after construction.
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The card list goes under the "list" extra with request code 1, so the search
                // activity's result handling can tell this return apart.
                val it = target as SearchActivity
                val intent = Intent(it, CardManager::class.java)
                intent.putStringArrayListExtra("list", it.cardList)
                it.startActivityForResult(intent, 1)
                MobclickAgent.onEvent(it.mContext, "search_homepage_cardmanage")
            }
            1 -> {
                // Despite the variable name, this is the sheet's parent fragment manager, so the
                // picker dialog is not nested inside the sheet.
                val childFragmentManager = (target as DecorationConfigSheet).parentFragmentManager
                val imageSelectFragment = ImageSelectFragment()
                // The folder is set before show() so the fragment already has it when the dialog
                // is built.
                imageSelectFragment.iconPackFolder = "decoration"
                imageSelectFragment.show(childFragmentManager, "ImageSelectDialog")
            }
            2 -> {
                val it = target as AboutActivity
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(it, R.color.theme_primary))
                    .build()
                customTabsIntent.run {
                    // With no activity able to open the tab, ActivityNotFoundException is caught
                    // and the click does nothing.
                    try {
                        this.launchUrl(
                            it,
                            Uri.parse("https://www.androidexperiments.com/experiment/muzei")
                        )
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
            3 -> {
                val it = target as EyeProtectionActivity
                // The order matters. The vendor-specific permission is asked for first, then, on
                // MIUI, the display permission, and the picker opens only once neither is missing.
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (RomUtils.getMiuiVersion() > 8 || RomUtils.isMiui) && !RomUtils.hasMiuiPermission(
                        it
                    )
                ) {
                    it.requestMiuiPermission()
                } else if (RomUtils.isMiui && !DisplayUtils.isPermissionGranted(it)) {
                    it.requestPermission()
                } else {
                    // The stored end time is read as "hour:minute", for example "22:30" giving
                    // hour 22 and minute 30, and the picker opens at that time in 24-hour clock
                    // mode.
                    val time = SettingData.getProtectionEndTime(it).split(":")
                    val hour = time[0].toInt()
                    val minute = time[1].toInt()

                    val picker = MaterialTimePicker.Builder()
                        .setHour(hour)
                        .setMinute(minute)
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .setInputMode(INPUT_MODE_CLOCK)
                        .build()
                    // TimeSetListener with id 2 gets the activity and the picker, and it runs only
                    // when the user confirms.
                    picker.addOnPositiveButtonClickListener(TimeSetListener(2, it, picker))
                    picker.show(it.supportFragmentManager, "time_set")
                }
            }
            4 -> {
                val it = target as ComposeClockWeatherWidgetView
                // The widget is stored on the Launcher before the photo picker launches, so the
                // Launcher knows which widget started the pick; outside a Launcher the click does
                // nothing.
                if (it.context is Launcher) {
                    (it.context as Launcher).customClockWeatherWidgetView = it
                    (it.context as Launcher).imageSinglePick.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build())
                }
            }
            5 -> {
                val it = target as ParallaxWallpaperDisplayWidgetView
                val context: Context = it.context
                val intent = Intent()
                intent.component = ComponentName(context, ParallaxWallpaperActivity::class.java)
                // A view's context need not be an activity, and starting an activity from another
                // context needs FLAG_ACTIVITY_NEW_TASK; any launch failure is caught.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(intent)
                } catch (ex: Exception) {
                }
            }
            6 -> {
                val it = target as WallpaperSelectFragment
                Toast.makeText(
                    it.activity,
                    it.resources.getString(R.string.quick_set_wallpaper_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> {
                (target as SetWallpaperDialog).apply {
                    // The flag is set before the callback and dismiss(), so both already see it as
                    // true; 2 is the result code passed on.
                    dismissed = true
                    callback.onResult(2)
                    dismiss()
                }
            }
            else -> {
                val it = target as MainActivity
                // Any id other than 0 through 7 lands here and starts a pick with request code
                // 1002.
                it.startPick(1002)
            }
        }
    }
}

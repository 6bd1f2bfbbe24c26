/*
 * Dispatches a view click to one of thirteen numbered actions or a default, casting the stored
 * target to the type each action needs. Most branches are short UI steps: resetting the search
 * screen, opening dialogs or settings, closing screens, or passing the click to a static handler
 * on the target's class. Id 10 runs a video clip export from start to finish. It checks the chosen
 * time range, works out an output size and frame rate, fills in a ClipTask and runs it on a
 * background executor. A target of the wrong type for its id throws ClassCastException.
 */
package app.animation

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.adview.FrameViewAdapter
import app.clip.ClipTask
import app.customize.ColorEditBottomSheet
import app.customize.ColorSelectDialog
import app.customize.TaskRunner
import app.iconcustom.IconCustomizationFragment
import mask.MaskSection
import app.media.VideoSize
import app.runnable.ActionRunnable
import app.support.DisplayUtils
import app.util.StateUtils
import app.launcher.util.LauncherUtils.Companion.getVideoSize
import app.launcher.util.LauncherUtils.Companion.showToast
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.example.search.SearchActivity
import com.google.android.material.search.SearchView
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.plauncher.R
import com.midelor.ToolbarActivity
import com.p.ad.billing.UpgradePrimeDialogActivity
import com.p.launcher.dialog.SetDefaultLauncherDialog
import com.p.launcher.folder.FolderPagedView
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import java.util.Objects
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Same contract as the other listener: actionId is fixed, selects the branch, and decides what
 * type target must be.
 */
class ViewClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (target as SearchActivity).apply {
                    // The query is cleared and the home and card layouts come back while results
                    // are hidden, so the screen returns to its starting state.
                    binding.searchEdit.setText("")
                    binding.homeLayout.visibility = View.VISIBLE
                    binding.cardLayout.visibility = View.VISIBLE
                    binding.resultLayout.visibility = View.GONE
                }
            }
            1 -> {
                val fragmentManager = (target as ColorEditBottomSheet).parentFragmentManager
                val colorInfo = target.colorInfo
                // TaskRunner with id 0 on the sheet receives color changes; the dialog starts at
                // index 0 with the sheet's current color info.
                val colorChangeListener = TaskRunner(target, 0)
                val colorSelectDialog = ColorSelectDialog()
                colorSelectDialog.index = 0
                colorSelectDialog.colorInfo = colorInfo
                colorSelectDialog.onColorChangeListener = colorChangeListener
                colorSelectDialog.show(fragmentManager, "ColorSelectFragment")
            }
            2 -> {
                (target as SearchView).clearText()
                target.requestFocusAndShowKeyboard()
            }
            3 -> {
                // The intent opens the system app-details screen for this package, and it is
                // started only if some activity resolves it, so otherwise the click is silently
                // ignored.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", (target as GallerySettingsActivity).packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(target.packageManager) != null) {
                    target.startActivity(intent)
                }
            }
            4 -> {
                val it = target as ComposeClockWeatherWidgetView
                // getClockIntent may return null, in which case nothing starts.
                val clockIntent = LiuDigtalClock.getClockIntent(it.context)
                if (clockIntent != null) {
                    DisplayUtils.startActivitySafely(it.context, clockIntent)
                }
            }
            5 -> {
                (target as ToolbarActivity).onBackPressed()
            }
            6 -> {
                (target as UpgradePrimeDialogActivity).finish()
            }
            7 -> {
                SetDefaultLauncherDialog.handleClick(target as SetDefaultLauncherDialog)
            }
            8 -> {
                // The section's activity must be an AppCompatActivity so its fragment manager can
                // host the icon edit sheet, opened in mode 0 with the section's callback.
                val curSection = (target as MaskSection).run {
                    // This return exits onClick itself, not just the run block, so nothing is
                    // shown while the option is not allowed.
                    if (!StateUtils.isActive(option)) {
                        return
                    }
                    return@run activity
                }
                IconCustomizationFragment.showIconEditSheet(
                    (curSection as AppCompatActivity).supportFragmentManager,
                    0,
                    target.callback
                )
            }
            9 -> {
                FolderPagedView.handleClick(target as FolderPagedView)
            }
            10 -> {
                (target as VideoClipActivity).apply {
                    val start = startTime
                    val end = endTime
                    // clip must be 3 to 30 seconds long and inside the video
                    if (duration > 0 && end <= duration && start >= 0
                        && end <= 30000L + start && end >= start + 3000
                    ) {
                        getBinding().loadingLayout.visibility = View.VISIBLE
                        getBinding().loadingText.visibility = View.VISIBLE
                        // This adapter becomes the clip task's progress listener further down.
                        val frameAdapter = FrameViewAdapter(9)
                        var frameRate = 0
                        var width: Int
                        var height: Int
                        if (fitScreen) {
                            val windowManager =
                                getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = windowManager.defaultDisplay
                            val point = Point()
                            display.getRealSize(point)
                            val output: String = getVideoPath()
                            val size = getVideoSize(this, videoUri, output)
                            // Fit-to-screen crops the video to the screen's aspect ratio while
                            // keeping one full dimension; a 1080×2400 screen (ratio 0.45) and a
                            // 1920×1080 video give height 1080 and width 486.
                            val ratio: Float = point.x.toFloat() / point.y
                            if (ratio > size.x.toFloat() / size.y.toFloat()) {
                                width = size.x
                                height = (width.toFloat() / ratio).toInt()
                            } else if (ratio < size.x.toFloat() / size.y.toFloat()) {
                                height = size.y
                                width = (height.toFloat() * ratio).toInt()
                            } else {
                                width = size.x
                                height = size.y
                            }

                            // Odd sizes are reduced by one to make them even, as many encoders
                            // need for 4:2:0 chroma; 487 becomes 486.
                            if (width % 2 != 0) {
                                width -= 1
                            }
                            if (height % 2 != 0) {
                                height -= 1
                            }
                        } else {
                            // Without fit-to-screen, the output keeps the video's own size.
                            val output: String = getVideoPath()
                            val size =
                                getVideoSize(this, videoUri, output)
                            width = size.x
                            height = size.y
                        }

                        val output: String = getVideoPath()
                        val uri = videoUri

                        val mediaRetriever = MediaMetadataRetriever()
                        try {
                            if (uri != null) {
                                // The retriever reads from the content URI when one is set and
                                // from the file path otherwise.
                                mediaRetriever.setDataSource(this, uri)
                            } else {
                                mediaRetriever.setDataSource(output)
                            }
                            // The frame rate is 1000 divided by the average frame interval. The
                            // interval is a Long division, so 10000 ms over 300 frames gives 33,
                            // and 1000 / 33 truncates to 30.
                            frameRate =
                                (1000f / (mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                                    .toLong() / mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)!!
                                    .toLong())).toInt()
                        } catch (e: Exception) {
                            // If metadata is missing or reading fails, frameRate stays 0 and is
                            // raised to 24 below.
                            e.printStackTrace()
                        } finally {
                            try {
                                // Release happens in finally whatever happened above, and its own
                                // errors are ignored.
                                mediaRetriever.release()
                            } catch (e: Exception) {
                                // ignored
                            }
                        }

                        getVideoPath()
                        getOutputPath()
                        // Together with the min below, the rate is held to 24 through 60, so 0
                        // becomes 24 and 90 becomes 60.
                        frameRate = max(24, frameRate)
                        val clipTask = ClipTask(getVideoPath(), getOutputPath())
                        clipTask.frameRate = min(60, frameRate)
                        clipTask.contentResolver = contentResolver
                        clipTask.context = this
                        clipTask.uri = videoUri
                        clipTask.progressListener = frameAdapter
                        Objects.toString(frameAdapter)
                        // Mode 2, the computed size and the checked start and end go to the task,
                        // and FrameViewAdapter with id 17 on the activity gets the finish signal.
                        clipTask.mode = 2
                        clipTask.outputSize = VideoSize(width, height)
                        clipTask.startTime = start
                        clipTask.endTime = end
                        clipTask.finishListener = FrameViewAdapter(this, 17)
                        // An existing executor on the task is reused, and otherwise a
                        // single-thread one is created so the export runs off the main thread,
                        // wrapped in ActionRunnable with id 12.
                        if (clipTask.executor == null) {
                            clipTask.executor = Executors.newSingleThreadExecutor()
                        }
                        clipTask.executor!!.execute(ActionRunnable(clipTask, 12))
                    } else {
                        val message = getString(R.string.toast_time_not_correct)
                        showToast(this, message)
                    }
                }
            }
            11 -> {
                // The clicked view is passed along, unlike most other branches here.
                LiuDigtalClock.handleClick(target as LiuDigtalClock, view)
            }
            12 -> {
                val it = target as MainActivity
                it.startActivity(Intent(it, FeedbackFAQActivity::class.java))
            }
            else -> {
                // Any id outside 0 through 12 lands here, opening the editor with the new config's
                // title under the "config" extra.
                val config = IconConfig("")
                val context: Context = target as HomeActivity
                val intent = Intent(context, com.galnerel.edit.studio.MainActivity::class.java)
                intent.putExtra("config", config.title)
                context.startActivity(intent)
            }
        }
    }
}

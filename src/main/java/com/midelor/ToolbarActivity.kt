/*
 * Base activity for screens with a toolbar. onCreate goes edge to edge and, when tinting is
 * enabled and a navigation bar exists, sets translucent system-bar window flags. onPostCreate then
 * finds the toolbar and its container by id and makes the toolbar the action bar, with an up
 * button that finishes the activity. When tinting is enabled, it colours the toolbar text and icon
 * black or white by contrast against getBackgroundColor. It then attaches an insets listener to
 * the decor view. Subclass layouts must provide those ids, and subclasses may override the colour
 * and setup hooks.
 */
package com.midelor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.welrovan.plauncher.R
import i6.InsetsHelper
import app.support.InsetsPaddingListener
import util.ResultUtils
import app.support.DisplayUtils

abstract class ToolbarActivity : AppCompatActivity() {

    /**
     * Stays null if the layout has no view with the toolbar id, and every toolbar step is then
     * skipped.
     */
    @JvmField
    var toolbar: Toolbar? = null

    @JvmField
    var toolbarContainer: View? = null

    @JvmField
    val extraViews = ArrayList<Any>()
    @JvmField
    val insetsHelper = InsetsHelper()

    /**
     * setupToolbar adds the toolbar container here when one is found.
     */
    @JvmField
    val decorViews = ArrayList<View>()

    @JvmField
    val pendingViews = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        if (ResultUtils.navigationBarHeight() > 0 && DisplayUtils.tintSystemBars) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val pref = sharedPref.edit()
        pref.apply()
    }


    /**
     * Final so that subclasses cannot skip toolbar setup or insets handling. The toolbar is set up
     * before the insets listener is attached.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar()
        setupWindowInsets(window.decorView , insetsTop = true)
    }

    /**
     * The default 0 has alpha 0, so setupToolbar falls back to the window background when choosing
     * the text colour, and the toolbar itself is painted transparent.
     */
    open fun getBackgroundColor(): Int {
         return 0
    }

    open fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        @Suppress("LeakingThis")
        setToolbarContainer( findViewById(R.id.toolbar_container) )
        toolbarContainer?.let { decorViews.add(it) }
        toolbar?.let { bar ->
            setSupportActionBar(bar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            bar.setNavigationOnClickListener { finish() }
            if (DisplayUtils.tintSystemBars) {
                toolbar?.let { t ->
                    window.apply {
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    // The toolbar text color is chosen against an opaque backdrop: the toolbar
                    // color if it is nearly opaque, otherwise the window background.
                    val windowBackground =
                        ResourcesCompat.getColor(resources, R.color.windowBackground, theme)
                    val actionBarColor: Int =
                        getBackgroundColor()
                    val alpha: Int = Color.alpha(actionBarColor)
                    // Example: if getBackgroundColor returns 0xFF202020, its alpha of 255 is above
                    // 250, so that colour is used. If it returns 0, the window background is used.
                    // Either way, alpha is forced to 255 before the contrast is measured.
                    val backgroundColor =
                        ColorUtils.setAlphaComponent(
                            if (alpha > 250) actionBarColor else windowBackground, 255
                        )

                    val blackContrast = ColorUtils.calculateContrast(Color.BLACK, backgroundColor)
                    val whiteContrast = ColorUtils.calculateContrast(Color.WHITE, backgroundColor)
                    // The colour with the higher contrast wins; a tie goes to white.
                    applyToolbarColor(
                        if (blackContrast > whiteContrast) Color.BLACK else Color.WHITE
                    )

                    // The toolbar and container are painted with the raw colour, including its
                    // alpha, not the opaque backdrop used for the contrast check.
                    t.setBackgroundColor(actionBarColor)
                    toolbarContainer?.setBackgroundColor(actionBarColor)
                }
            }
        }
    }

    open fun applyToolbarColor(color: Int) {
        toolbar?.setTitleTextColor(color)
        // SRC_IN recolours the navigation icon's opaque pixels to the chosen colour while keeping
        // its shape.
        toolbar?.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // Only pure white passes true to updateStatusBarStyle; every other colour passes false.
        if (color == Color.WHITE) {
            DisplayUtils.updateStatusBarStyle(this, true)
        } else {
            DisplayUtils.updateStatusBarStyle(this, false)
        }
    }

    open fun setToolbarContainer(toolbarContainer: View?) {
        this.toolbarContainer = toolbarContainer
    }

    open fun setupWindowInsets(view: View?, insetsTop: Boolean) {
        // A null view installs nothing.
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsPaddingListener(insetsTop))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

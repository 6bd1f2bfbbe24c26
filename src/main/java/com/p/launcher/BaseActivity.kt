/*
 * Sets up the window for every subclass. It turns on edge-to-edge drawing at creation, adds
 * system-bar flags on MIUI devices, and installs an insets listener on the decor view once
 * creation has finished.
 */
package com.p.launcher

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.support.InsetsPaddingListener
import com.p.launcher.util.OsUtil

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Enable edge-to-edge display
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // On MIUI, draw the system bar backgrounds with a translucent navigation bar
        if (OsUtil.getMiuiVersion() > 0 &&
            Utilities.ATLEAST_LOLLIPOP
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * Final, so subclasses can change inset handling only by overriding setupWindowInsets, which
     * always receives true here.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupWindowInsets(window.decorView, true)
    }

    /**
     * A null view is ignored. A later call replaces any insets listener already set on the same
     * view.
     */
    open fun setupWindowInsets(view: View?, enabled: Boolean) {
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsPaddingListener(enabled))
        }
    }
}

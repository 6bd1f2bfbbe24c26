package com.p.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.plauncher.R

/** The home screen: the program's start (MAIN, LAUNCHER, HOME in the manifest). */
open class Launcher : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
    }
}

package com.galnerel.edit.studio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.customize.DispatchClickListener
import app.animation.ViewClickListener
import app.customize.SubmitListCallback
import app.jalrovik.IconConfigAdapter
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import com.welrovan.plauncher.databinding.LibHomeActivityLayoutBinding
import jalrovik.JalroVikViewModel
import jalrovik.LoadConfigsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Icon Studio's start: the preset packs (assets/<title>/) and the saved ones
 * (icon_studio/configs/<title>/). A tap opens the editor on a pack, a long press deletes a saved
 * one, "New pack" opens the editor on a new pack.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: LibHomeActivityLayoutBinding
    lateinit var viewModel: JalroVikViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.lib_home_activity_layout)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = IconConfigAdapter(this)
        binding.addButton.setOnClickListener(ViewClickListener(this, 13))
        binding.applyButton.setOnClickListener(DispatchClickListener(this, 14))

        viewModel = ViewModelProvider(this)[JalroVikViewModel::class.java]
        val submit = SubmitListCallback(this, 2)
        viewModel.configs.observe(this) { saved -> submit(presetTitles.map { IconConfig(it) } + saved) }
    }

    override fun onResume() {
        super.onResume()
        // The folder watcher only sees changes while it runs; coming back re-reads the list.
        lifecycleScope.launch(Dispatchers.IO) { LoadConfigsCoroutine(viewModel).load() }
    }

    companion object {
        /** The packs shipped in the assets; they can be opened but not deleted. */
        @JvmField
        val presetTitles = arrayOf("Classic", "Glow")
    }
}

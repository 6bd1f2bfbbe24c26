package com.welrovan.auto.wallpaper.gallery

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment

/** Lists the apps photos can be imported from, by label (GalleryObserver kind 0 fills it). */
class GalleryImportPhotosDialogFragment : DialogFragment() {

    val adapter: ArrayAdapter<CharSequence> by lazy {
        ArrayAdapter<CharSequence>(requireContext(), android.R.layout.simple_list_item_1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setAdapter(adapter, null).create()
}

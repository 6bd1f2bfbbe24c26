package com.welrovan.auto.wallpaper.gallery

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.welrovan.plauncher.R

/**
 * Lists the apps photos can be imported from, by label (GalleryObserver kind 0 fills it, or closes
 * it when there is none); the app tapped gives the photos to the gallery settings.
 */
class GalleryImportPhotosDialogFragment : DialogFragment() {

    val adapter: ArrayAdapter<CharSequence> by lazy {
        ArrayAdapter<CharSequence>(requireContext(), android.R.layout.simple_list_item_1)
    }

    val apps = MutableLiveData<List<ActivityInfo>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apps.observe(this, GalleryObserver(this, 0))
        apps.value = requireContext().packageManager
            .queryIntentActivities(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0)
            .map { it.activityInfo }
            .filter { it.packageName != requireContext().packageName }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.gallery_import_photos)
            .setAdapter(adapter) { _, which ->
                (activity as GallerySettingsActivity).importFrom(apps.value!![which])
            }.create()
}

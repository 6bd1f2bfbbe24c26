/*
 * Bottom sheet offering six buttons that each start a media or folder pick and then close the
 * sheet. onCreateView inflates the layout through data binding and makes this fragment the click
 * listener of every button, so onClick tells the buttons apart by comparing the clicked view with
 * the binding's fields. Photo and GIF picks go through the hosting EditActivity: photos through
 * its pickImage with a callback, GIFs through a launcher kept per activity in
 * ImagePickObservable.slots. Image, video and folder picks start activities for result on the
 * host, each with its own request code, so those results return to the host activity and not to
 * this sheet.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.support.DisplayUtils;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.plauncher.R;
import com.liveeffectlib.edit.EditActivity;

import com.welrovan.plauncher.databinding.AddItemBinding;

import picker.ImagePickObservable;
import picker.MediaPickerSlot;

import java.util.ArrayList;

public class AddItemSheet extends BottomSheetDialogFragment implements View.OnClickListener {
  /**
   * Assigned in onCreateView; onClick reads it, so clicks can only be handled after inflation.
   */
  public AddItemBinding binding;

  @Override
  public final void onClick(View view) {
    if (this.binding.photoButton == view) {
      // Photo and GIF picks need an EditActivity host; from any other host the click only closes
      // the sheet.
      if (getActivity() instanceof EditActivity) {
        EditActivity editActivity = (EditActivity) getActivity();
        editActivity.getClass();
        editActivity.pickImage(new PhotoPickCallback(editActivity));
      }
    } else if (this.binding.gifButton == view) {
      if (getActivity() instanceof EditActivity) {
        EditActivity editActivity = (EditActivity) getActivity();
        editActivity.getClass();
        GifPickCallback gifPickCallback =
            new GifPickCallback(editActivity);
        // The slot registered for this activity holds the launcher. No photo picker support, a
        // missing slot or a missing launcher all skip the launch without any message.
        MediaPickerSlot mediaPickerSlot =
            (MediaPickerSlot) ImagePickObservable.slots.get(editActivity);
        // Only the system photo picker is used to pick GIFs
        if (DisplayUtils.photoPickerSupported && mediaPickerSlot != null && mediaPickerSlot.launcher != null) {
          ActivityResultContracts.PickVisualMedia.SingleMimeType singleMimeType =
              new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/gif");
          PickVisualMediaRequest.Builder mediaType =
              new PickVisualMediaRequest.Builder().setMediaType(singleMimeType);
          mediaPickerSlot.launcher.launch(mediaType.build());
          // The GIF callback is stored in the per-activity slot, replacing whatever listener an
          // earlier pick left there.
          mediaPickerSlot.listener = gifPickCallback;
        }
      }
    } else if (this.binding.imagesButton == view) {
      ComponentActivity activity = getActivity();
      ArrayList arrayList = ImageSelectorActivity.selectedImages;
      Intent intent = new Intent(activity, ImageSelectorActivity.class);
      // The image selector receives these extras: up to 100 images, no fixed count, select-all
      // shown and cropping off.
      intent.putExtra("max_select_count", 100);
      intent.putExtra("extra_fixed_number", false);
      intent.putExtra("extra_show_select_all", true);
      intent.putExtra("extra_enable_crop", false);
      // Request code 31011 lets the host's onActivityResult tell this result apart from the video
      // (31010), other video (31030) and folder (31027) picks.
      activity.startActivityForResult(intent, 31011);
    } else if (this.binding.videoButton == view) {
      ComponentActivity activity = getActivity();
      ArrayList videoList = VideoSelectorActivity.selectedList;
      Intent intent = new Intent(activity, VideoSelectorActivity.class);
      intent.putExtra("max_select_count", 1);
      activity.startActivityForResult(intent, 31010);
    } else if (this.binding.otherVideoButton == view) {
      // Starts the same single-video selector as the video button; only the request code differs,
      // so the host can handle this result separately.
      ComponentActivity activity = getActivity();
      ArrayList videoList = VideoSelectorActivity.selectedList;
      Intent intent = new Intent(activity, VideoSelectorActivity.class);
      intent.putExtra("max_select_count", 1);
      activity.startActivityForResult(intent, 31030);
    } else if (this.binding.folderButton == view) {
      // Opens the system document tree picker to choose a folder. getContext() is cast to
      // Activity, so the sheet must be attached to an Activity context.
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
      ((Activity) getContext()).startActivityForResult(intent, 31027);
    }
    // Every branch reaches this, including clicks where nothing was launched.
    dismiss();
  }

  @Override
  public final View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    this.binding =
        (AddItemBinding)
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.base_add_item_bottom_layout,
                viewGroup,
                false,
                DataBindingUtil.getDefaultComponent());
    // All six buttons share this fragment as their listener, so any button added to the layout
    // also needs a branch in onClick.
    this.binding.photoButton.setOnClickListener(this);
    this.binding.gifButton.setOnClickListener(this);
    this.binding.imagesButton.setOnClickListener(this);
    this.binding.videoButton.setOnClickListener(this);
    this.binding.folderButton.setOnClickListener(this);
    this.binding.otherVideoButton.setOnClickListener(this);
    return this.binding.getRoot();
  }
}

/*
 * Dialog button handler whose int code fixes both the target's type and the action. Code 0 opens
 * the system overlay-permission screen for the app behind an OverlaySwitchListener. Code 1 cancels
 * the dialog and finishes an image selector, and any other code cancels it and opens the video
 * selector's app-details settings.
 */
package app.roundcorner.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;

import java.util.ArrayList;

import rounded.corners.roundcorner.MainActivity;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object target;

	public OverlayPermissionClickListener(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Object obj = this.target;
		switch (type) {
			case 0:
				OverlaySwitchListener overlaySwitchListener = (OverlaySwitchListener) obj;
				// The package: URI points the settings screen at this app's own entry.
				Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
						Uri.parse("package:" + ((MainActivity)overlaySwitchListener.activity).getPackageName()));
				((MainActivity)overlaySwitchListener.activity).startActivity(intent);
				dialogInterface.dismiss();
				return;
			case 1:
				// The dialog is cancelled before the activity that shows it is finished.
				dialogInterface.cancel();
				((ImageSelectorActivity) obj).finish();
				return;
			default:
				dialogInterface.cancel();
				ArrayList arrayList = VideoSelectorActivity.selectedList;
				VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) obj;
				videoSelectorActivity.getClass();
				Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent2.setData(Uri.parse("package:" + videoSelectorActivity.getPackageName()));
				videoSelectorActivity.startActivity(intent2);
				// Set only after the settings screen has been started.
				videoSelectorActivity.openedSettings = true;
				return;
		}
	}
}

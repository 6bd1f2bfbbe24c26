/*
 * Dialog button handler whose int code chooses the action. Code 0 opens the overlay-permission
 * settings for the app behind an OverlaySwitchListener and dismisses the dialog. Code 1 starts
 * PermissionHelperActivity from a usage-stats activity, and any other code cancels the dialog and
 * finishes a video selector.
 */
package app.roundcorner.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.gallery.imageselector.VideoSelectorActivity;

import rounded.corners.roundcorner.MainActivity;

public final class PermissionHelperClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object target;

	public PermissionHelperClickListener(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Object obj = this.target;
		switch (this.type) {
			case 0:
				OverlaySwitchListener overlaySwitchListener = (OverlaySwitchListener) obj;
				Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
						Uri.parse("package:" + ((MainActivity)overlaySwitchListener.activity).getPackageName()));
				((MainActivity)overlaySwitchListener.activity).startActivity(intent);
				// dismiss, unlike cancel in the last branch, does not trigger the dialog's cancel
				// listener.
				dialogInterface.dismiss();
				return;
			case 1:
				int requestCode = AppStatsApplicationActivity.requestCode;
				AppStatsApplicationActivity appStatsApplicationActivity = (AppStatsApplicationActivity) obj;
				appStatsApplicationActivity.getClass();
				Intent intent2 = new Intent(appStatsApplicationActivity, PermissionHelperActivity.class);
				// This branch leaves the dialog open and only starts the helper screen, with
				// FLAG_ACTIVITY_NEW_TASK set.
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appStatsApplicationActivity.startActivity(intent2);
				return;
			default:
				dialogInterface.cancel();
				((VideoSelectorActivity) obj).finish();
				return;
		}
	}
}

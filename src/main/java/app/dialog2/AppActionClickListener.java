/*
 * Dialog button handler whose action is chosen by an int code given at construction. Code 0 passes
 * the target to the badge adapter's confirm step, and every other code casts the target to the
 * app-lock activity and finishes it.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.p.launcher.appbadge.BadgeAppListAdapter;
import com.p.launcher.applock.AppLockActivity;

public final class AppActionClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object target;

	public AppActionClickListener(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Object obj = this.target;
		switch (this.type) {
			case 0:
				BadgeAppListAdapter.onConfirmClicked((BadgeAppListAdapter) obj);
				return;
			default:
				int requestCode = AppLockActivity.requestCode;
				((AppLockActivity) obj).finish();
				return;
		}
	}
}

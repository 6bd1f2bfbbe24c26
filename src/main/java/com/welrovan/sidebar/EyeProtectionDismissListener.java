/*
 * Reverts eye protection when its dialog is dismissed. If the shared flag is not set and the
 * switch is still checked, the switch is turned off and the off state is saved. The five option
 * views are then disabled, and one filter is refreshed.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;

import settings.LauncherSettings;

public final class EyeProtectionDismissListener implements DialogInterface.OnDismissListener {
   /**
    * Only element 0 is read. When it is true, the dismissal leaves the setting and views
    * untouched.
    */
   public final boolean[] skipFlags;
   public final EyeProtectionActivity activity;

   public EyeProtectionDismissListener(EyeProtectionActivity activity, boolean[] flags) {
      this.activity = activity;
      this.skipFlags = flags;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Dialog closed without confirming: switch eye protection back off.
      if (!this.skipFlags[0] && (activity.eyeProtectionEnabled = activity.eyeProtectionSwitch.isChecked())) {
         activity.eyeProtectionEnabled = false;
         activity.eyeProtectionSwitch.setChecked(false);
         LauncherSettings.setEyeProtectionEnabled(activity, activity.eyeProtectionEnabled);
         // This is read after being forced to false, so all five option views are disabled.
         boolean enabled = activity.eyeProtectionEnabled;
         activity.firstOptionView.setEnabled(enabled);
         activity.secondOptionView.setEnabled(enabled);
         activity.thirdOptionView.setEnabled(enabled);
         activity.fourthOptionView.setEnabled(enabled);
         activity.fifthOptionView.setEnabled(enabled);
         // Only one filter is redrawn, chosen by useOverlayFilter.
         if (activity.useOverlayFilter) {
            activity.overlayFilter.refresh();
         } else {
            activity.colorFilter.refresh();
         }
      }
   }
}

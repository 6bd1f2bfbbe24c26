/*
 * Switch listener with two roles chosen by an int code. Code 0 drives the rounded-corner overlay:
 * it checks draw-over-apps permission, with an extra app-ops check on Xiaomi above MIUI 8. Turning
 * on without permission shows a settings dialog and forces the switch off; otherwise it shows or
 * removes the overlay window, stores pref_enable_corner and updates the activity. Any other code
 * toggles RGB lighting, saving the config only on change and showing or hiding its settings panel.
 */
package app.roundcorner.settings;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.hotword.HotWordStorage;
import rgblight.LightEffectConfig;
import app.theme3.DialogClickListener;

import com.welrovan.plauncher.R;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rounded.corners.roundcorner.MainActivity;

public final class OverlaySwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final int type;
	public final AppCompatActivity activity;

	public OverlaySwitchListener(AppCompatActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		AppCompatActivity activity = this.activity;
		switch (type) {
			case 0:
				int i = Build.VERSION.SDK_INT;
				MainActivity mainActivity = (MainActivity) activity;
				// Below API 25 the permission is taken as granted; from 25 up it comes from
				// Settings.canDrawOverlays.
				boolean overlayAllowed = i < 25 || Settings.canDrawOverlays(mainActivity);
				if (overlayAllowed && TextUtils.equals("Xiaomi", Build.BRAND) && HotWordStorage.getMiuiVersion() > 8) {
					AppOpsManager appOpsManager = (AppOpsManager) mainActivity.getSystemService("appops");
					// checkOp is called by reflection, and a result of 0 means allowed. Any
					// failure, including a missing method, counts as not allowed.
					try {
						Class cls = AppOpsManager.class;
						// op 24 is the "draw over other apps" permission
						overlayAllowed = ((Integer) cls.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), mainActivity.getPackageName()})).intValue() == 0;
					} catch (Exception e) {
						Log.e("MiuiUtil", Log.getStackTraceString(e));
						overlayAllowed = false;
					}
				}
				// Without permission, turning on shows a brand-specific dialog pointing to settings
				// and the switch is forced off.
				if (z && !overlayAllowed) {
					if (TextUtils.equals("Xiaomi", Build.BRAND)) {
						new AlertDialog.Builder(activity).setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new OverlayPermissionClickListener(this, 0)).show();
					} else {
						new AlertDialog.Builder(activity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new PermissionHelperClickListener(this, 0)).show();
					}
					mainActivity.enableSwitch.setChecked(false);
					return;
				}
				// On API 23 and 24 the earlier check assumed permission, so a dialog is shown here
				// if canDrawOverlays disagrees, and the code below still runs.
				if (i >= 23 && i < 25 && !Settings.canDrawOverlays(activity)) {
					new AlertDialog.Builder(activity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new DialogClickListener(this, 2)).show();
				}
				if (z) {
					mainActivity.overlayWindowHelper.show();
				} else {
					// Hiding follows how the overlay was shown, either through a reflected hide
					// method or by removing the view from the window manager. Nothing happens if
					// it is not showing.
					OverlayWindowHelper overlayWindowHelper = mainActivity.overlayWindowHelper;
					if (overlayWindowHelper.showing) {
						if (overlayWindowHelper.useReflection) {
							Method method = overlayWindowHelper.hideMethod;
							if (method != null) {
								try {
									method.invoke(overlayWindowHelper.reflectionTarget, (Object[]) null);
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (InvocationTargetException e) {
									e.printStackTrace();
								}
								// showing is cleared even if the reflected call threw.
								overlayWindowHelper.showing = false;
							}
						} else if (overlayWindowHelper.windowManager != null && overlayWindowHelper.overlayView != null) {
							View view = overlayWindowHelper.overlayView;
							// Only a view still attached is removed, and removal errors are
							// ignored. The reference is then cleared.
							if (view.getParent() != null) {
								overlayWindowHelper.showing = false;
								try {
									overlayWindowHelper.windowManager.removeView(view);
								} catch (Exception unused) {
								}
								overlayWindowHelper.overlayView = null;
							}
						}
					}
				}
				Context applicationContext = mainActivity.getApplicationContext();
				// Reached for both on and off once permission allows, so the stored flag matches
				// the switch. The forced-off path returns before this and writes nothing.
				PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("pref_enable_corner", z).commit();
				int requestCode = MainActivity.requestCode;
				mainActivity.updateCornerEnabled(z);
				return;
			default:
				RGBLightSettingActivity rgbLightSettingActivity = (RGBLightSettingActivity) activity;
				rgbLightSettingActivity.rgbEnabled = z;
				LightEffectConfig config = rgbLightSettingActivity.effectManager.getConfig();
				// The config is saved only when its flag differs, so a repeated state causes no
				// write.
				if (config.rgbEnabled != z) {
					config.rgbEnabled = z;
					config.save();
				}
				// Visibility reads the activity field set just above, so the panel follows z.
				rgbLightSettingActivity.rgbSettingsView.setVisibility(rgbLightSettingActivity.rgbEnabled ? View.VISIBLE : View.GONE);
				return;
		}
	}
}

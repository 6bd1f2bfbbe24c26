package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.da.config.activity.AppRecommendActivity;
import com.p.ad.billing.PrimeActivity;
import com.p.ad.billing.UpgradePrimeDialogActivity;
import com.p.launcher.util.OsUtil;

import java.util.HashSet;
import java.util.Set;

import app.prefs.PrefsManager;
import app.support.DisplayUtils;
import helper.AnalyticsHelper;

/**
 * The Prime and recommended-app kinds of com.welrovan.sidebar.SidebarClickListener: 4 opens the
 * recommended app's store page, 7 closes the Prime screen, 8 is the upsell dialog's upgrade
 * button. SidebarClickListener serves the sidebar's other tools and stays out of the build until
 * they exist.
 */
public final class BillingSidebarClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public BillingSidebarClickListener(Object target, int action) {
        this.actionType = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 4:
                final AppRecommendActivity activity = (AppRecommendActivity) this.target;

                String pkgName = activity.recommendInfo.packageName;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + pkgName));
                intent.setPackage("com.android.vending");
                // Null when no store app handles the link, which skips straight to the web fallback.
                ComponentName comp = intent.resolveActivity(activity.getPackageManager());
                boolean storeOpened = false;
                if (comp != null) {
                    intent.setComponent(comp);

                    try {
                        activity.startActivity(intent);
                        storeOpened = true;
                    } catch (Exception ignored) {
                    }
                }

                // Fall back to the web page when the store app is missing or failed to open.
                if (!storeOpened) {
                    // Component and package are cleared so any app that handles web links can
                    // open the page.
                    intent.setComponent((ComponentName) null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                    intent.setPackage((String) null);
                    DisplayUtils.startActivitySafely(activity, intent);
                }

                // The package is recorded as clicked whether the store or the web page opened.
                String lastPkg = activity.recommendInfo.packageName;
                SharedPreferences sharedPrefs = activity.getSharedPreferences("mix_ad_pref", 0);
                Set<String> clickedPkgs = new HashSet<>(sharedPrefs.getStringSet("pref_last_click_pkg", new HashSet<>()));
                clickedPkgs.add(lastPkg);
                sharedPrefs.edit().putStringSet("pref_last_click_pkg", clickedPkgs).commit();
                AnalyticsHelper.logEvent(activity, "ad_ourapp_click_p", activity.recommendInfo.packageName);
                break;
            case 7:
                ((PrimeActivity) this.target).finish();
                break;
            default:
                final UpgradePrimeDialogActivity act = (UpgradePrimeDialogActivity) this.target;
                // The preference is written only when checked; the Prime screen opens either way.
                if (act.checkBox.isChecked()) {
                    PrefsManager.getInstance(act).putBooleanAsync("launcher_extra_pre_name", "no_show_popup_prime", true);
                }

                PrimeActivity.start(act);
                final String s = "upgrate";
                final Context app = act.getApplicationContext();
                OsUtil.onEvent(app, "new_prime_after_ad_other_time_pop_click_p ", s);
                break;
        }
    }
}

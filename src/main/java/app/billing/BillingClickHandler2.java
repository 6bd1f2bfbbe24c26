package app.billing;

import android.view.View;

import com.p.ad.billing.UpgradePrimeDialogActivity;
import com.p.launcher.util.OsUtil;

import app.prefs.PrefsManager;

/**
 * The upsell dialog's kind of app.animation.ClickHandler2 (8): the "later" button. ClickHandler2
 * serves a dozen screens of other programs and stays out of the build until they exist.
 */
public final class BillingClickHandler2 implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public BillingClickHandler2(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity) target;
        // The checkbox choice is saved before finishing, so the "later" event and finish happen
        // whether or not it is checked.
        if (upgradePrimeDialogActivity.checkBox.isChecked()) {
            PrefsManager.getInstance(upgradePrimeDialogActivity).putBooleanAsync(
                    "launcher_extra_pre_name", "no_show_popup_prime", true);
        }
        OsUtil.onEvent(upgradePrimeDialogActivity.getApplicationContext(),
                "new_prime_after_ad_other_time_pop_click_p ", "later");
        upgradePrimeDialogActivity.finish();
    }
}

/*
 * Reacts to a switch toggle with one of four actions chosen by kind, and each one records the new
 * checked state. Kind 0 saves the apply-to-all-icons choice through a content provider. Kind 1
 * enables or disables the side bar and stores that preference. Kind 2 saves the icon-shape setting
 * and refreshes the preview. Every other kind turns the stroke shape on or off and reapplies the
 * stroke.
 */
package com.android.customization.model.color;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;

import app.animation.ResultDispatcher;
import app.theme.ThemeProviderHelper;
import app.theme.ThemeSettings;
import sidebar.SideBarItemAdapter;
import stroke.StrokeSection;
import util.Preconditions;

public final class SwitchCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the action, and target must be of the type that kind expects, or the cast throws.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ColorCustomizationFragment colorCustomizationFragment =
                    (ColorCustomizationFragment) obj;
                // The field changes before the provider write, so it holds the new state even when
                // saving fails.
                colorCustomizationFragment.applyToAllIcons = isChecked;
                ResultDispatcher resultDispatcher = new ResultDispatcher(this, 3);
                ColorCustomizationManager colorCustomizationManager =
                    colorCustomizationFragment.manager;
                ThemeProviderHelper providerHelper = (ThemeProviderHelper)
                    ThemeSettings.getInstance(colorCustomizationManager.context).provider;
                // With no provider helper or no secondary provider info, nothing is written and
                // the success callback does not run.
                if (providerHelper != null && (ProviderInfo) providerHelper.secondary != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("boolean_value", Boolean.valueOf(isChecked));
                    Uri uri = providerHelper.buildContentUri("icon_color_apply_all_icons");
                    // Only an update count of exactly 1 counts as success. It clears the cached
                    // options so that code which loads on empty, such as PresetCheckSupplier,
                    // reads them again. It then signals success through a dispatcher wrapping this
                    // listener, which CallbackRunnable kind 0 unwraps back to the fragment.
                    if (colorCustomizationManager.contentResolver.update(
                        uri, contentValues, null, null) == 1) {
                        colorCustomizationManager.options.clear();
                        resultDispatcher.onSuccess();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SiderBarConfigActivity siderBarConfigActivity = (SiderBarConfigActivity) obj;
                siderBarConfigActivity.getClass();
                SideBarItemAdapter sideBarItemAdapter = siderBarConfigActivity.adapter;
                if (sideBarItemAdapter != null) {
                    sideBarItemAdapter.enabled = isChecked;
                    sideBarItemAdapter.notifyDataSetChanged();
                }
                SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(siderBarConfigActivity).edit();
                int flags = SiderBarConfigActivity.sFlags;
                // commit writes the preference synchronously on the calling thread.
                editor.putBoolean("pref_desktop_enable_side_bar", isChecked).commit();
                return;
            case 2:
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) obj;
                Preconditions.saveIconShapeEnabled(iconShapeSettingActivity, isChecked);
                iconShapeSettingActivity.changed = true;
                iconShapeSettingActivity.updatePreview();
                return;
            default:
                StrokeSection strokeSection = (StrokeSection) obj;
                strokeSection.strokeOption.strokeShape = isChecked;
                StrokeSection.applyStroke(strokeSection);
                return;
        }
    }

    public SwitchCheckListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}

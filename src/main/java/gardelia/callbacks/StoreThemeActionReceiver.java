package gardelia.callbacks;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

import app.animation.StoreMainTaskRunnable;
import app.hotword.HotWordStorage;
import toast.ToastUtil;

/**
 * The theme-store kinds of ThemeActionReceiver, a theme downloaded, installed or removed while
 * themes are shown: 1 the new themes, 2 a category's themes. ThemeActionReceiver serves several screens of other programs and stays out of
 * the build until they exist.
 */
public final class StoreThemeActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public StoreThemeActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 1: {
                final NewThemeTabActivity themeTabAct = (NewThemeTabActivity) target;
                String action = intent.getAction();
                // The downloaded and uninstalled actions trigger the same reload.
                if (TextUtils.equals(action, ".action_theme_download_label")) {
                    themeTabAct.loadLocalThemes();
                    themeTabAct.updateThemeState();
                    if (themeTabAct.adapter != null) {
                        themeTabAct.adapter.notifyDataSetChanged();
                    }
                } else if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")) {
                    themeTabAct.loadLocalThemes();
                    themeTabAct.updateThemeState();
                    if (themeTabAct.adapter != null) {
                        themeTabAct.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 2: {
                String packageName = intent.getDataString();
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") ||
                        TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {

                    final ThemeEachCategoryActivity themeEachCategAct = (ThemeEachCategoryActivity) target;
                    // A loading dialog is shown only when no dialog, no theme data and no themes
                    // exist yet. Without a network, a toast is shown instead.
                    if (themeEachCategAct.progressDialog == null && themeEachCategAct.themeData == null && themeEachCategAct.themeList.size() == 0) {
                        if (!HotWordStorage.isNetworkAvailable()) {
                            ToastUtil.makeText(themeEachCategAct, 0,
                                    "Network is not available, please check").show();
                        } else {
                            themeEachCategAct.progressDialog = new ProgressDialog(themeEachCategAct);
                            themeEachCategAct.progressDialog.setMessage("Loading...");
                            themeEachCategAct.progressDialog.show();
                            // A delayed task is posted to the activity's handler 10000 ms later.
                            themeEachCategAct.handler.postDelayed(new StoreMainTaskRunnable(themeEachCategAct, 8), 10000L);
                        }
                    }
                    // The list is refreshed and redrawn whether or not a dialog was shown.
                    themeEachCategAct.refreshThemes();
                    if (themeEachCategAct.adapter != null) {
                        themeEachCategAct.adapter.notifyDataSetChanged();
                    }
                    // The dialog closes here only if theme data is present after the refresh.
                    if (themeEachCategAct.progressDialog != null && themeEachCategAct.progressDialog.isShowing() && themeEachCategAct.themeData != null) {
                        if (themeEachCategAct.progressDialog != null) {
                            themeEachCategAct.progressDialog.dismiss();
                        }
                    }
                }
                break;
            }
        }
    }
}

/*
 * When its popup closes, starts a new thread running a fade-in FadeRunnable, which raises the
 * activity's alpha from 0.5 back toward 1.
 */
package app.theme3;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public PopupDismissListener(NewThemeTabActivity newThemeTabActivity)
    {
        activity = newThemeTabActivity;
    }

    @Override
    public final void onDismiss()
    {
        (new Thread(new FadeRunnable(activity, false))).start();
    }
}

package app.animation;

import android.view.View;

import app.iconcustom.SetWallpaperDialog;

/**
 * Kind 7: the set-wallpaper dialog's "both" button (home 0 and lock 1 are DispatchClickListener
 * and ActionClickListener kind 10).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SetWallpaperDialog dialog = (SetWallpaperDialog) target;
        // Set before the callback and dismiss run, so both already see it as true.
        dialog.dismissed = true;
        dialog.callback.onResult(2);
        dialog.dismiss();
    }
}

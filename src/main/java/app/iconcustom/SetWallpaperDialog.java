/*
 * Dialog offering home, lock and both-screens wallpaper buttons, titled by messageRes. It is
 * retained across configuration changes, so callback and the visibility flags survive rotation.
 * When it is dismissed and dismissed is not set, the orientation saved in the callback's worker is
 * passed, together with the activity, to ThemeListAdapter.
 */
package app.iconcustom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.customize.ActionClickListener;
import app.customize.DispatchClickListener;
import app.launcher.util.ThemeListAdapter;
import app.wallpaper.parallax.EglWallpaperWorker;
import recent.apps.PurchaseState;

import com.welrovan.plauncher.R;

import java.util.Optional;

public class SetWallpaperDialog extends DialogFragment {
    public Button homeButton;
    public Button lockButton;
    public PurchaseState callback;
    public int messageRes;
    public boolean dismissed;
    /**
     * homeVisible can be cleared before show; lockVisible is fixed to true by the constructor.
     */
    public boolean homeVisible = true;
    public final boolean lockVisible;

    public SetWallpaperDialog() {
        lockVisible = true;
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceBundle) {
        // The dialog returned by super is discarded, and a custom AlertDialog is built in its
        // place.
        super.onCreateDialog(savedInstanceBundle);
        Context context = getContext();

        View content = View.inflate(new ContextThemeWrapper(getActivity(), R.style.LightDialogTheme), R.layout.dialog_set_wallpaper, null);
        content.findViewById(R.id.dialog_set_wallpaper_options).setClipToOutline(true);
        View titleView = View.inflate(context, R.layout.dialog_set_wallpaper_title, null);
        ((TextView) titleView.findViewById(R.id.dialog_set_wallpaper_title)).setText(messageRes);


        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.LightDialogTheme).setCustomTitle(titleView).setView(content).create();
        homeButton = (Button) content.findViewById(R.id.set_home_wallpaper_button);
        homeButton.setOnClickListener(new DispatchClickListener(this, 10));
        lockButton = (Button) content.findViewById(R.id.set_lock_wallpaper_button);
        lockButton.setOnClickListener(new ActionClickListener(this, 10));
        ((Button) content.findViewById(R.id.set_both_wallpaper_button)).setOnClickListener(new app.animation.ActionClickListener(this, 7));
        // Visibility is applied here because the buttons exist only from this point; an earlier
        // call has nothing to update.
        updateButtonVisibility();
        return alertDialog;
    }

    public final void updateButtonVisibility() {
        View view = homeButton;
        if (view != null) {
            view.setVisibility(homeVisible ? View.VISIBLE : View.GONE);
        }
        View view2 = lockButton;
        if (view2 != null) {
            view2.setVisibility(lockVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        PurchaseState purchaseState = callback;
        if (purchaseState != null) {
            // Setting dismissed suppresses the hand-off; target holds a value only after
            // applyWallpaper recorded an orientation.
            if (!dismissed) {
                EglWallpaperWorker worker = (EglWallpaperWorker) purchaseState.worker;
                ((Optional) worker.target).ifPresent(new ThemeListAdapter(worker, (FragmentActivity) purchaseState.activity, 0));
            }
        }
    }
}

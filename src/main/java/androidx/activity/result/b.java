package androidx.activity.result;

import android.os.Bundle;
import android.view.SurfaceControlViewHost;

import app.iconcustom.PreviewSurfaceController;
import app.theme.store.ThemeFragment;
import app.theme.store.ThemeStoreFragment;
import app.theme.store.WallpaperStoreFragment;
import app.theme3.CompletionListener;

import android.app.Activity;
import android.net.Uri;

import picker.ImagePickObservable;
import picker.MediaPickerSlot;

/**
 * Tab taps of the store pages, one per kind: 11 opens the theme page of "Mine", 12 the categories
 * tab of the theme store, 13 the categories tab of the wallpaper store. Kind 10 is the live-effect
 * editor's photo-picker result: the picked URI goes to the listener of the activity's picker slot.
 */
public final class b implements CompletionListener, ActivityResultCallback {

    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 11:
                ((ThemeFragment) target).selectPage(0);
                break;
            case 12:
                ((ThemeStoreFragment) target).selectTab(1);
                break;
            case 13:
                ((WallpaperStoreFragment) target).selectTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 10: {
                MediaPickerSlot slot = ImagePickObservable.slots.get((Activity) target);
                if (slot != null && slot.listener != null) {
                    slot.listener.onImagePicked((Uri) result);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * WallpaperPackageCallback's report of a live-wallpaper package: 1 added, 2 changed, 3 removed.
     * None of the kinds above answers it; the list that reloads on it is not in the tree yet.
     */
    public void b(int change) {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Kind 14: the grid provider's answer to a workspace preview request (null when it gave none).
     * The preview's surface goes into the SurfaceView and its reply Message is kept; a reply owed
     * meanwhile is sent at once.
     */
    public void onResult(Bundle result) {
        PreviewSurfaceController controller = (PreviewSurfaceController) target;
        controller.surfaceReady.set(false);
        if (result != null && controller.surface != null) {
            SurfaceControlViewHost.SurfacePackage surfacePackage = result.getParcelable("surface_package");
            if (surfacePackage != null) {
                controller.surfaceView.setChildSurfacePackage(surfacePackage);
            }
            controller.replyMessage = result.getParcelable("callback");
            controller.setLoading(false);
            if (controller.hasPendingReply) {
                controller.sendReply();
            }
        }
    }
}

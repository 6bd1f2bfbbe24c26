package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.iconcustom.PreviewSurfaceController;

/**
 * The icon customization header's kind of ThemeActionReceiver: 4, the workspace preview updated at
 * once. ThemeActionReceiver serves several screens of other programs and stays out of the build
 * until they exist.
 */
public final class IconThemeActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public IconThemeActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("workspace_update_immediately".equals(action)) {
            PreviewSurfaceController controller = (PreviewSurfaceController) target;
            // The view is looked up in a static cache by this controller's key. A missing
            // entry skips the attach and refresh.
            View targetView = (View) PreviewSurfaceController.pendingCallbacks.get(controller.callbackId);
            if (targetView != null) {
                controller.attachPreview(targetView);
                controller.setLoading(false);
            }
        }
    }
}

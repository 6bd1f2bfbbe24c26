/*
 * Checks that a broadcast with the action workspace_update_immediately makes
 * PreviewSurfaceController place the preview view cached under its callback id into the same
 * layout that holds its SurfaceView.
 */
package app.iconcustom;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The header's workspace preview follows "workspace_update_immediately". */
@RunWith(RobolectricTestRunner.class)
public class PreviewSurfaceControllerTest {

    @Test
    public void immediateUpdatePutsTheCachedPreviewBesideTheSurface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout header = new FrameLayout(activity);
        SurfaceView surfaceView = new SurfaceView(activity);
        header.addView(surfaceView);
        activity.setContentView(header);
        PreviewSurfaceController controller = new PreviewSurfaceController(surfaceView, activity);
        View preview = new View(activity);
        // Seeds the shared static map by hand, in place of a real preview reply. The finally block
        // removes the entry again so that later tests never find it.
        PreviewSurfaceController.pendingCallbacks.put(controller.callbackId, preview);
        try {
            // setPackage keeps the broadcast inside this app. Idling the main looper then delivers
            // it to the receiver before the parent is checked.
            activity.sendBroadcast(new Intent("workspace_update_immediately").setPackage(activity.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            // assertSame checks identity, so the very object stored in the map must now be a child
            // of the header.
            assertSame(header, preview.getParent());
        } finally {
            PreviewSurfaceController.pendingCallbacks.remove(controller.callbackId);
        }
    }
}

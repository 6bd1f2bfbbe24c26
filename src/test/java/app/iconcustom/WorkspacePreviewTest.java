/*
 * Calls the app's grid_control content provider with get_preview, as a header surface would, and
 * expects a reply holding a surface_package and a callback Message. Sending that Message tells the
 * provider that the preview is no longer needed.
 */
package app.iconcustom;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid_control provider draws the workspace preview the header's surface asks for. */
@RunWith(RobolectricTestRunner.class)
public class WorkspacePreviewTest {

    @Test
    public void previewRequestIsAnsweredWithASurfaceAndAReleaseMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The request asks for display 0 and a 400 by 600 preview, under callback id 7.
        Bundle request = new Bundle();
        request.putInt("display_id", 0);
        request.putInt("width", 400);
        request.putInt("height", 600);
        request.putInt("callback_id", 7);
        Bundle answer = app.getContentResolver().call(
                Uri.parse("content://" + app.getPackageName() + ".grid_control/preview"), "get_preview", null, request);
        assertNotNull(answer);
        assertNotNull(answer.getParcelable("surface_package"));
        android.os.Message release = answer.getParcelable("callback");
        assertNotNull(release);
        // the asker is done with the preview: the provider lets it go
        release.sendToTarget();
        // Idling the main looper lets the provider handle the release. The test only requires that
        // this handling does not throw.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}

/*
 * Checks that ProgressInterceptor reports download progress through the per-URL listeners in
 * ProgressHolder, and that Glide's setup installs it. The first test registers a listener and
 * serves a 30000-byte body from an inner interceptor, so no network is used. It reads the whole
 * body and runs the main looper so the reports arrive, then expects at least one report, a last
 * report of 100, and the listener removed. The second test starts Glide and checks the first
 * network interceptor of the shared client.
 */
package app.glide.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An image download reports its progress to the listener of its URL, up to 100%. */
@RunWith(RobolectricTestRunner.class)
public class ProgressInterceptorTest {
    @Test
    public void reportsProgressToTheUrlsListener() throws Exception {
        String url = "http://127.0.0.1/a.png";
        List<Integer> seen = new ArrayList<>();
        // Only the percentage is recorded, and the listener is keyed by the exact URL string that
        // the request uses.
        ProgressHolder.listeners.put(url, (OnProgressListener) (complete, percentage, read, total) -> seen.add(percentage));
        // The order matters: ProgressInterceptor is added first and wraps the response that the
        // second interceptor builds and returns.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("image/png"), new byte[30000])).build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Reading all 30000 bytes drives the wrapped body to its end, which is where 100% is
            // reached.
            assertEquals(30000, response.body().bytes().length);
        }
        // The reports are run from the main looper here, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(seen.isEmpty());
        assertEquals(100, (int) seen.get(seen.size() - 1));
        assertTrue(!ProgressHolder.listeners.containsKey(url));
    }

    @Test
    public void glideLoadsThroughTheProgressClient() {
        Glide.get(RuntimeEnvironment.getApplication());
        assertTrue(ProgressHolder.httpClient.networkInterceptors().get(0) instanceof ProgressInterceptor);
    }
}

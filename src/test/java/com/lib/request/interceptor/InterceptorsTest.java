package com.lib.request.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The request layer's interceptors, each in a chain that ends in a canned response. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the last request that reached the end of the chain, that is, after the interceptor
     * under test had changed it.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();

    /**
     * A null header leaves Za-Res-Type off the response; the unzip test passes "zip" to mark a
     * body as an archive.
     */
    private Response call(Interceptor interceptor, String url, String header, ResponseBody body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    Response.Builder b = new Response.Builder().request(chain.request())
                            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .header("Pragma", "no-cache").body(body);
                    if (header != null) b.header("Za-Res-Type", header);
                    return b.build();
                })
                .build();
        // execute runs synchronously, and the terminal interceptor never calls proceed, so no
        // connection is made.
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    private static ResponseBody text(String s) {
        return ResponseBody.create(MediaType.get("application/json"), s);
    }

    @Test
    public void netInterceptorTagsRequestAndRefreshesCacheWhenOnline() throws Exception {
        NetInterceptor net = new NetInterceptor();
        // The interceptor reads its context from a field, so the test sets it directly.
        net.context = context;
        Response response = call(net, "http://127.0.0.1/list", null, text("[]"));
        assertEquals("android", sent.get().header("platform"));
        assertEquals(android.os.Build.MODEL, sent.get().header("device_model"));
        assertEquals("public,max-age=0", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
    }

    @Test
    public void noNetInterceptorForcesCacheWhenOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        NoNetInterceptor noNet = new NoNetInterceptor();
        noNet.context = context;
        Response response = call(noNet, "http://127.0.0.1/list", null, text("[]"));
        // Offline, the request must carry the forced-cache directive, and the response allows
        // stale data for up to 2592000 seconds, which is 2592000 / 86400 = 30 days.
        assertEquals(okhttp3.CacheControl.FORCE_CACHE.toString(), sent.get().header("Cache-Control"));
        assertEquals("public, only-if-cached, max-stale=2592000", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
    }

    @Test
    public void decryptInterceptorTurnsAraPrefixIntoZipPassword() throws Exception {
        // The first ten body bytes are the bitwise complement of the password bytes, and the last
        // ten stay zero; for example, 's' is 0x73 and is stored as 0x8C. The URL ends in .arar,
        // and the header must give the password back.
        byte[] body = new byte[20];
        byte[] password = "secret0123".getBytes();
        for (int i = 0; i < 10; i++) body[i] = (byte) ~password[i];
        Response response = call(new DecryptInterceptor(), "http://127.0.0.1/pack.arar", null,
                ResponseBody.create(MediaType.get("application/octet-stream"), body));
        assertEquals("secret0123", response.header("zip_password"));
    }

    /**
     * Builds an in-memory zip holding a single entry with the given name and UTF-8 content.
     */
    private static ResponseBody zip(String entry, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes("UTF-8"));
            zip.closeEntry();
        }
        return ResponseBody.create(MediaType.get("application/zip"), bytes.toByteArray());
    }

    @Test
    public void unzipInterceptorServesFirstEntryAndRefusesEscapingEntries() throws Exception {
        UnzipInterceptor unzip = new UnzipInterceptor();
        unzip.context = context;
        // An entry with a plain name is served as the body. An entry named with .. yields an empty
        // body. A response without Za-Res-Type passes through unchanged.
        assertEquals("{\"a\":1}", call(unzip, "http://127.0.0.1/c", "zip", zip("c.json", "{\"a\":1}")).body().string());
        assertEquals("", call(unzip, "http://127.0.0.1/c", "zip", zip("../c.json", "{\"a\":1}")).body().string());
        assertEquals("plain", call(unzip, "http://127.0.0.1/c", null, text("plain")).body().string());
    }
}

package com.lib.request.interceptor;

import android.text.TextUtils;

import cc.k_2;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import app.net.body.e0_2;
import app.net.body.f0_2;
import app.net.body.g0;
import app.net.body.h0_2;
import app.net.body.n0_2;
import app.net.body.r0_2;
import app.net.body.s0_2;
import app.net.body.w0_2;

import tb.f_2;

/**
 * Rewrites successful responses: .arar downloads gain a zip_password header and text bodies are
 * replaced with decrypted bytes.
 */
public class DecryptInterceptor implements g0 {

    @Override
    public final s0_2 intercept(f0_2 chain) {
        n0_2 request = ((f_2) chain).e;
        s0_2 response = ((f_2) chain).b(request);

        // Failed responses, missing bodies and missing content types all pass through unchanged.
        if (response.h()) {
            w0_2 body = response.g;
            if (body != null) {
                try {
                    k_2 source = body.source();
                    h0_2 mediaType = body.contentType();
                    if (mediaType != null) {
                        e0_2 url = request.a_4;
                        String path = null;
                        try {
                            path = new URL(url.i).toString();
                        } catch (MalformedURLException e) {
                            // The outer catch takes this too, so a malformed URL yields the
                            // original response.
                            throw new RuntimeException(e);
                        }
                        // The first 10 bytes of an .arar file hold the bit-inverted zip password
                        if (path.endsWith(".arar")) {
                            // Buffers 8192 bytes ahead before the 10-byte prefix is read.
                            source.d(8192L);
                            InputStream inStream = source.u();
                            byte[] bytes = new byte[10];
                            inStream.read(bytes);
                            for (int i = 0; i < bytes.length; i++) {
                                // XOR with all ones flips every bit, e.g. 0x00 becomes 0xFF and
                                // 0x0F becomes 0xF0.
                                bytes[i] ^= 0xFFFFFFFF;
                            }
                            // Decoded with the platform default charset.
                            String zipPassword = new String(bytes);
                            r0_2 newResponseBuilder = response.o();
                            newResponseBuilder.f.a("zip_password", zipPassword);
                            return newResponseBuilder.a();
                        }
                        String type = mediaType.b;
                        // Only a top-level type of exactly "text" is decrypted; every other type
                        // returns unchanged.
                        if (TextUtils.equals("text", type)) {
                            // The whole body is held in memory before decrypting.
                            source.d(Long.MAX_VALUE);
                            byte[] bytes = source.k();
                            byte[] decryptBytes = TestSecConverter.decrypt(bytes);
                            // A null or empty result keeps the original bytes, though still in a
                            // new body because the old one has been read.
                            if (decryptBytes == null || decryptBytes.length == 0) {
                                w0_2 responseBody = w0_2.create(mediaType, bytes);
                                r0_2 newResponseBuilder = response.o();
                                newResponseBuilder.g = responseBody;
                                return newResponseBuilder.a();
                            } else {
                                w0_2 responseBody = w0_2.create(mediaType, decryptBytes);
                                r0_2 newResponseBuilder = response.o();
                                newResponseBuilder.g = responseBody;
                                return newResponseBuilder.a();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Fall back to the unmodified response
                }
            }
        }
        return response;
    }
}

/*
 * Rewrites successful responses that have both a body and a content type, after the rest of the
 * chain has run. When the URL ends in .arar, the first ten body bytes become a zip_password header
 * and are then consumed from the stream. When the media type is text, the whole body is read and
 * replaced by its decrypted bytes, or by a new copy of the original bytes if decryption fails or
 * returns nothing. An exception anywhere in that work returns the original response unchanged.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class DecryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        HttpUrl url = request.url();
                        String path = null;
                        try {
                            // Going through java.net.URL gives the full URL text for the suffix
                            // test. A parse failure is rethrown as a RuntimeException, which the
                            // outer catch turns into returning the original response.
                            path = new URL(url.toString()).toString();
                        } catch (MalformedURLException e) {
                            throw new RuntimeException(e);
                        }
                        // The first 10 bytes of an .arar file hold the bit-inverted zip password
                        if (path.endsWith(".arar")) {
                            // Pulls up to 8192 bytes into the buffer, so the clone below holds the
                            // first ten bytes without consuming any.
                            source.request(8192L);
                            InputStream inStream = source.inputStream();
                            byte[] bytes = new byte[10];
                            // Reading from a clone leaves the real buffer untouched, so the body
                            // still starts with the ten prefix bytes at this point.
                            source.buffer().clone().read(bytes);
                            for (int i = 0; i < bytes.length; i++) {
                                // XOR with all ones flips every bit, for example 0x0F becomes
                                // 0xF0.
                                bytes[i] ^= 0xFFFFFFFF;
                            }
                            // The bytes are decoded with the platform default charset.
                            String zipPassword = new String(bytes);
                            Response.Builder newResponseBuilder = response.newBuilder();
                            newResponseBuilder.addHeader("zip_password", zipPassword);
                            // The prefix is consumed only once the header has been accepted.
                            inStream.read(new byte[bytes.length]);
                            // The rebuilt response keeps the original body object, so whoever
                            // reads it starts after the ten consumed bytes.
                            return newResponseBuilder.build();
                        }
                        String type = mediaType.type();
                        if (TextUtils.equals("text", type)) {
                            // Buffers the entire body before reading. Bodies that are not text
                            // skip this branch and are returned as they are.
                            source.request(Long.MAX_VALUE);
                            byte[] bytes = source.readByteArray();
                            byte[] decryptBytes = null;
                            try {
                                decryptBytes = TestSecConverter.decrypt(bytes);
                            } catch (Exception e) {
                                // Undecryptable bodies keep their original bytes
                            }
                            // A null or empty result, which includes a thrown exception, serves
                            // the original bytes again. The original body has already been read,
                            // so a new body is built in both branches.
                            if (decryptBytes == null || decryptBytes.length == 0) {
                                ResponseBody responseBody = ResponseBody.create(mediaType, bytes);
                                Response.Builder newResponseBuilder = response.newBuilder();
                                newResponseBuilder.body(responseBody);
                                return newResponseBuilder.build();
                            } else {
                                // The original content type is kept, and only the bytes change.
                                ResponseBody responseBody = ResponseBody.create(mediaType, decryptBytes);
                                Response.Builder newResponseBuilder = response.newBuilder();
                                newResponseBuilder.body(responseBody);
                                return newResponseBuilder.build();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Fall back to the unmodified response
                }
            }
        }
        // Reached for unsuccessful responses, a missing body or content type, and non-text types.
        return response;
    }
}

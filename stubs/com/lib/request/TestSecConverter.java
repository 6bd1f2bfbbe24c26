package com.lib.request;

/**
 * Stand-in for the cipher the remote config server shares with the app (not available).
 * It decrypts nothing: null tells DecryptInterceptor to keep the body as it came.
 */
public final class TestSecConverter {

    private TestSecConverter() {
    }

    public static byte[] decrypt(byte[] bytes) {
        return null;
    }
}

package com.google.android.exoplayer2.drm;

/** Small shared helpers the compiler moved out of their callers. */
public final class a {

    private a() {
    }

    /** (value + add - sub) mod size: steps a table row or column back by sub, wrapping round. */
    public static int E(int value, int add, int sub, int size) {
        return (value + add - sub) % size;
    }
}

package com.ironsource.adqualitysdk.sdk.broadcast;

/**
 * Stand-in for ironSource Ad Quality SDK's shared decode scratch state (the SDK is not on Maven
 * Central): the lock and the cursor fields BroadcastSender works on.
 */
final class DecodeState {
    static final Object lock = new Object();
    static int position;
    static char first;
    static char second;
    static int firstRow;
    static int firstCol;
    static int secondRow;
    static int secondCol;

    private DecodeState() {
    }
}

package com.ironsource.adqualitysdk.sdk.broadcast;

/**
 * Stand-in for ironSource Ad Quality SDK's broadcast keys (the SDK is not on Maven Central): the
 * extra under which BroadcastSender puts a JSON payload.
 */
final class BroadcastConstants {
    static final String EXTRA_JSON = "extra_json";

    private BroadcastConstants() {
    }
}

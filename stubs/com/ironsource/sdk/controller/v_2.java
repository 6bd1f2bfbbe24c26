package com.ironsource.sdk.controller;

import com.ironsource.vh;

/**
 * Stand-in for the ironSource ad SDK's web controller, which the first commit's merged listener
 * app.customize.FileSelectHandler calls; it hands the input back and loads no ad.
 */
public class v_2 {
    public static Object k(v_2 controller, vh input) {
        return input;
    }

    /** Its web-view message handler, which DispatchRunnable's other kinds call: does nothing. */
    public static class r_2 {
        public static void c(r_2 handler, boolean flag, String first, String second) {
        }

        /** Its message to the web view, which androidx.window.embedding.f_2 kind 1 posts: does nothing. */
        public static void a(r_2 handler, String message) {
        }
    }
}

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
}

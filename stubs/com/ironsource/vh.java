package com.ironsource;

/** Stand-in for an internal value type of the ironSource ad SDK (see sdk.controller.v_2). */
public class vh {
}

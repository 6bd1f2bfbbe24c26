package com.ironsource;

/** Stand-in for an ironSource ad SDK internal value type (ad SDK needs its servers): type only. */
public class ts {
}

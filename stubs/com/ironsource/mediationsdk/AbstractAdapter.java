package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's network adapter base (ad SDK needs its servers): type only. */
public abstract class AbstractAdapter {
}

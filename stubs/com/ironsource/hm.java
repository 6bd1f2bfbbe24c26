package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/** Stand-in for an ironSource ad SDK internal ad listener (ad SDK needs its servers): the call does nothing, no ad. */
public class hm {
    public static void r(hm listener, LevelPlayAdError error, LevelPlayAdInfo info) {
    }
}

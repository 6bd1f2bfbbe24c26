package com.ironsource;

import com.unity3d.mediation.LevelPlayInitListener;

/** Stand-in for an ironSource ad SDK internal init step (ad SDK needs its servers): the call does nothing, so init never completes. */
public class wm$b {
    public static void b(LevelPlayInitListener listener, ib_2 first, ps second) {
    }
}

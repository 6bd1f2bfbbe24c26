package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's init listener (ad SDK needs its servers): type only; no SDK calls it. */
public interface LevelPlayInitListener {
}

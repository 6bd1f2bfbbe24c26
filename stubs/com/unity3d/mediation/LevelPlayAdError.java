package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's ad error (ad SDK needs its servers): type only. */
public class LevelPlayAdError {
}

package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's ad info (ad SDK needs its servers): type only. */
public class LevelPlayAdInfo {
}

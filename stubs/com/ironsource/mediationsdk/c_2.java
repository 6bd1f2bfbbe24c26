package com.ironsource.mediationsdk;

import java.util.List;

/** Stand-in for an ironSource ad SDK internal (ad SDK needs its servers): the call does nothing, no ad. */
public class c_2 {
    public static void f(AbstractAdapter adapter, String name, List list) {
    }
}

package com.p.launcher;

import android.util.SparseArray;

/**
 * BR ids of this module by name, read by convertBrIdToString. The module's layouts declare no
 * variables, so only the "_all" id (0) is known.
 */
abstract class DataBinderMapperImpl$InnerBrLookup {
  static final SparseArray<String> sKeys = new SparseArray<String>(1);

  static {
    sKeys.put(0, "_all");
  }
}

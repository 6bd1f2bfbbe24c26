package com.p.launcher;

/** An item of the launcher (the type ColorOptionPredicate's other kinds take). */
public class ItemInfo {
}

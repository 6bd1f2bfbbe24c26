package com.p.launcher.locker;

import java.io.File;
import java.util.Map;
import java.util.Random;

/** Shared small helpers: layout-tag tables, random scales, file checks and argument checks. */
public final class LockerUtils {

    private LockerUtils() {
    }

    /** Registers two layouts under their data-binding root tags ("layout/<name>_0"). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void putLayouts(int layoutId1, Map map, String tag1, int layoutId2, String tag2) {
        map.put(tag1, layoutId1);
        map.put(tag2, layoutId2);
    }

    /** random.nextFloat() * scale + offset, e.g. (0.3, 0.7) gives 0.7 to 1.0. */
    public static float randomFloat(Random random, float scale, float offset) {
        return random.nextFloat() * scale + offset;
    }

    public static float randomRange(Random random, float scale, float offset) {
        return randomFloat(random, scale, offset);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    /** A raw server result must be present. */
    public static void handleRawResult(String result) {
        requireNonNull(result);
    }

    public static void checkItem(Object item) {
        requireNonNull(item);
    }

    public static void castElement(Object element) {
        requireNonNull(element);
    }

    public static void reject(Object value) {
        requireNonNull(value);
    }

    public static void handle(Object value) {
        requireNonNull(value);
    }

    private static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

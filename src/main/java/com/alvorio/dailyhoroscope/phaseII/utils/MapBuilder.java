/*
 * Returns a new HashMap with two entries on each call. If key2 equals key1, value2 replaces value1
 * and the map holds one entry.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import java.util.HashMap;

/** Builds a mutable map from its first two pairs; callers add the rest. */
public final class MapBuilder {

    public static HashMap<String, String> createMap(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}

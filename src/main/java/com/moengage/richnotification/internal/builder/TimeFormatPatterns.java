/*
 * Maps a time format name to a String.format pattern with one %s per field, such as "H:MM:SS" to
 * "%s:%s:%s".
 */
package com.moengage.richnotification.internal.builder;

import java.util.Map;

import kotlin.Pair;

public final class TimeFormatPatterns {

    public static final Map<String, String> timeFormats;

    static {
        timeFormats = kotlin.collections.MapsKt.mapOf(
                new Pair<>("MM:SS", "%s:%s"),
                new Pair<>("H:MM:SS", "%s:%s:%s")
        );
    }
}

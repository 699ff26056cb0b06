/*
 * Holds a single mutable static string, starting empty, shared by the screens that set and read
 * it.
 */
package com.alvorio.dailyhoroscope.view;

/**
 * The number a consultation page asked to call. It is kept while the call permission (request
 * code 1) is asked for, and dialled once it is granted.
 */
public final class UrlConstants {
    public static String CALL_URI = "";
}

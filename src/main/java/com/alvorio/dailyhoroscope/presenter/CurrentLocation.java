/*
 * Static holder for the device's current coordinates, time zone, region and place name, which any
 * screen may read or overwrite; clearCurrentLocation resets all seven fields together.
 */
package com.alvorio.dailyhoroscope.presenter;

/**
 * The device's current place, kept apart from the selected birth place in
 * CurrentSelectedStaticVariables. Values are in the same text forms as the Selected* fields.
 */
public class CurrentLocation {

    public static String Latitude = "", Longitude = "", TimeZone = "", TimeZoneId = "", Region = "",
            TimeCorrection = "", Place = "";

    /** Forgets the current place; every field goes back to "". */
    public static void clearCurrentLocation() {
        Latitude = "";
        Longitude = "";
        TimeZone = "";
        TimeZoneId = "";
        Region = "";
        TimeCorrection = "";
        Place = "";
    }
}

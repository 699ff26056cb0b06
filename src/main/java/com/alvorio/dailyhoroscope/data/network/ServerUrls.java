/*
 * Holds the two endpoint constants shared by this package's request helpers; the class is
 * package-private and its private constructor stops anyone from creating instances.
 */
package com.alvorio.dailyhoroscope.data.network;

/**
 * Addresses of the backends the request helpers of this package call.
 */
final class ServerUrls {

    /** The app controller; the action goes in the "rt" parameter as md5(ACTION). */
    static final String APP_CONTROLLER = "https://api.horoscope-app.example/horo/appcontroller.php";

    /** Country lookup by IP address; answers with "geoplugin_countryCode". */
    static final String GEO_LOOKUP = "https://www.geoplugin.example/json.gp";

    private ServerUrls() {
    }
}

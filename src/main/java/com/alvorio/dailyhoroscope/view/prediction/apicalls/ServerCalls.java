/*
 * Collects the backend endpoints used by the prediction screens as public static strings; they are
 * not final, so any class can reassign them at run time.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

public class ServerCalls {

    public static String baseUrl = "https://apps.horoscope-service.example/horo-app/appcontroller.php";
    public static String baseUrlcal = "https://apps.horoscope-service.example/main-app/appcontroller.php";

    public static String sunSignUrl = "https://apps.horoscope-service.example/api/getpredictions-signs.php";
    public static String couplesHoroscopeUrl = "https://apps.horoscope-service.example/horo-app/app/couple-horoscope.php";
    /**
     * The three report endpoints end with a question mark, so a query string can be appended
     * directly without adding one.
     */
    public static String indepthHoroscopeUrl = "https://apps.horoscope-service.example/horo-app/app/free-horoscope-reports-mobileapi.php?";
    public static String careerHoroscopeUrl = "https://apps.horoscope-service.example/horo-app/app/career-horoscope-reports-mobileapi.php?";
    public static String wealthHoroscopeUrl = "https://apps.horoscope-service.example/horo-app/app/wealth-horoscope-reports-mobileapi.php?";

    public static String crjUrl = "https://srv.horoscope-service.example/crjapi.php";
}

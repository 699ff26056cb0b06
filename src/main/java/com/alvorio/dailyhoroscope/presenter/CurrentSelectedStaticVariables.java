/*
 * Holds app-wide state as public static fields that any class can read or overwrite, with defaults
 * for language, time zone, consultancy language and shared-preference tag names.
 */
package com.alvorio.dailyhoroscope.presenter;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Locale;

public class CurrentSelectedStaticVariables {
    public static UserVarients selectedUser;
    public static HashMap<Long,String> userRewarded;
    /**
     * Only SelectedTimeZoneId gets a default; the other six strings declared here start as null.
     */
    public static String SelectedLatitude, SelectedLongitude, SelectedTimeCorrection, SelectedTimeZone, SelectedTimeZoneId = "Asia/Kolkata", SelectedPlace, SelectedRegion;
    public static LatLng selectedLatLong;
    public static String languageSelected = "Marathi";
    public static String languageCode = "MAR";
    /**
     * Computed once when the class loads, after languageCode above is set, since static
     * initializers run in textual order; assigning languageCode later does not update locale.
     */
    public static Locale locale = new Locale(StaticMethods.getLanguageLocaleCode(languageCode));
    public static String appVersion;
    /**
     * These three maps, like userRewarded, are null until some code assigns them.
     */
    public static HashMap<String, String> productNamePair, productPricePair, productBasePricePair;
    public static String countryCode = "", ip_service_link = "",apiCallDate="",crjCallDate="";
    public  static String serviceId = "",serviceName = "",servicePrice = "",serviceSku = "",purchaseDate = "", productSku = "";
    public static String tagSharedPreferences = "alvoRioApp", tagskuPreferences = "skuTitle",taghighlightPreferences = "highlightText";
    public static String tagplastorePreferences = "playstorerate",tagPreferencePrediction="sookshmaPrediction",tagSharedcoupon="couponcode";

    public static String consultancyLanguage = "ENG";

    public static String tagDefaultLanguage = "DEFAULTLANGUAGESELECTION";

}

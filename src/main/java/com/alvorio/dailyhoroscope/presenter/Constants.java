/*
 * Holds string keys for intents, preferences, server requests and JSON, along with product and
 * gateway codes, formats, chart styles and request codes. It also holds a few mutable statics that
 * screens read and write as shared state. Only the literal values matter at run time: each must
 * match what the writer and the reader on the other side use. Changing a value breaks lookups of
 * stored preferences or server fields, while renaming a field does not.
 */
package com.alvorio.dailyhoroscope.presenter;

import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Keys, codes and shared state used across the screens. Where the code shows a value elsewhere
 * (a literal read beside it, the key another class puts), that value is used here.
 */
public class Constants {

    // Intent extras (NotificationUtility puts "category_id" and "list_position"; SplashActivity
    // reads "deepLinkAction" and "deepLinkData" from the deep-link URI).
    public static final String STR_CATEGORY_ID = "category_id";
    public static final String STR_LIST_POSITION = "list_position";
    public static final String STR_DEEP_LINK_ACTION = "deepLinkAction";
    public static final String STR_DEEP_LINK_DATA = "deepLinkData";
    /**
     * Unlike the four extras above, these use their own field names as values.
     */
    public static final String STR_CONSULTANCY_DETAILS = "STR_CONSULTANCY_DETAILS";
    public static final String STR_PRODUCT_NAME = "STR_PRODUCT_NAME";

    // WordPress post JSON: title.rendered, content.rendered.
    public static final String STR_BLOG_ID = "STR_BLOG_ID";
    public static final String STR_BLOG_TITLE = "title";
    public static final String STR_BLOG_DESCRIPTION = "content";
    public static final String STR_RENDERED = "rendered";
    public static final String SHARABLE_CONTENT = "SHARABLE_CONTENT";

    // Preference keys.
    public static final String APP_OPEN_COUNT = "app_open_count";
    public static final String CAMPAIGN_NAME = "campaign_name";
    public static final String CAMPAIGN_TIME = "campaign_received_time";
    public static final String SUBSCRIPTION_ACTIVE = "SUBSCRIPTION_ACTIVE";
    public static final String SUBSCRIPTION_EXPIRY_DATE = "SUBSCRIPTION_EXPIRY_DATE";
    public static final String SUBSCRIPTION_PRODUCT_ID = "SUBSCRIPTION_PRODUCT_ID";
    public static final String COMBO_JSON_DATA = "comboJsonData";
    public static final String REPORTS_JSON_DATA = "reportsJsonData";
    public static final String TRANSIT_JSON_DATA = "transitJsonData";
    public static final String NOTIFICATION_COUPON = "notification_coupon";
    public static final String DEFAULT_TAB_LOAD_STATUS = "DEFAULT_TAB_LOAD_STATUS";
    public static final String DEFAULT_APP_OPEN_COUNT = "DEFAULT_APP_OPEN_COUNT";
    public static final String IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH";
    public static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
    public static final String INSTALL_REFERRER = "INSTALL_REFERRER";
    public static final String PAYMENT_FROM = "PAYMENT_FROM";
    public static final String COUPON_PURCHASE_ACTIVE = "COUPON_PURCHASE_ACTIVE";
    public static final String IS_COUPON_APPLIED = "IS_COUPON_APPLIED";
    public static final String RAZORPAY_TRANSACTION_ID = "RAZORPAY_TRANSACTION_ID";
    /**
     * One flag key per report tab, so each tab keeps its own profile-switch state.
     */
    public static final String IS_HOROSCOPE_PROFILE_SWITCH = "IS_HOROSCOPE_PROFILE_SWITCH";
    public static final String IS_CAREER_PROFILE_SWITCH = "IS_CAREER_PROFILE_SWITCH";
    public static final String IS_WEALTH_PROFILE_SWITCH = "IS_WEALTH_PROFILE_SWITCH";
    public static final String IS_COUPLES_PROFILE_SWITCH = "IS_COUPLES_PROFILE_SWITCH";
    public static final String IS_YOURTODAY_PROFILE_SWITCH = "IS_YOURTODAY_PROFILE_SWITCH";

    // Request / JSON keys (the server requests use "rt", "user_id", "input", "sku"; InAppBilling
    // and LanguageList read the request id as "reqid").
    public static final String RT = "rt";
    public static final String USER_ID = "user_id";
    public static final String INPUT = "input";
    public static final String SKU = "sku";
    /**
     * The value is "reqid", not the field's name.
     */
    public static final String REQUEST_ID = "reqid";
    public static final String STATUS = "status";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    /**
     * PRICE is a lower-case JSON key, while the keys from IS_COMBO onward use their own names as
     * values.
     */
    public static final String PRICE = "price";
    public static final String IS_COMBO = "IS_COMBO";
    public static final String USERNAME = "USERNAME";
    public static final String ORDERID = "ORDERID";
    public static final String TRANSACTION_ID = "TRANSACTION_ID";
    public static final String PAYMENT_GATEWAY = "PAYMENT_GATEWAY";
    public static final String CAMPAIGN_DATA = "CAMPAIGN_DATA";
    public static final String DEVICE_AD_ID = "DEVICE_AD_ID";
    public static final String RAZORPAY_REFERENCE_ID = "RAZORPAY_REFERENCE_ID";
    public static final String COUPON_DETAILS = "COUPON_DETAILS";
    public static final String COUPON_NAME = "COUPON_NAME";
    public static final String REPORT_LANGUAGE = "REPORT_LANGUAGE";
    public static final String PROFILE_DATA = "PROFILE_DATA";
    public static final String PORUTHAM_DATA = "PORUTHAM_DATA";
    public static final String VARIABLE_COUPON = "VARIABLE_COUPON";
    public static final String VARIABLE_TYPE = "VARIABLE_TYPE";
    public static final String GENERIC = "GENERIC";
    /**
     * Takes ServerCalls.baseUrl's value when this class is initialized and is not updated
     * afterwards.
     */
    public static final String BASE_URL = ServerCalls.baseUrl;
    public static final String LOGO_URL = "LOGO_URL";

    // Payment gateways (names as PaymentMethodHandler and callGetHash use them) and results.
    public static final String PG_PAYU = "payU";
    public static final String PG_RAZORPAY = "razorPay";
    public static final String PG_PAYTM = "paytm";
    public static final String PG_UPI = "upi";
    public static final String PG_GOOGLE_PAY = "googlePay";
    public static final String PG_GOOGLE_PLAY = "googlePlay";
    /**
     * PaymentResponseHelper treats only "success" as a completed purchase.
     */
    public static final String PAYMENT_SUCCESS = "success";
    public static final String PAYMENT_FAILED = "failed";
    public static final String PAYMENT_CANCELLED = "cancelled";

    // Product codes (the horoscope fragments use "LI", "CP", "WL"; R.string.CMLT).
    public static final String SKU_INDEPTH = "LI";
    public static final String SKU_CAREER = "CP";
    public static final String SKU_WEALTH = "WL";
    public static final String cmltProduct = "CMLT";
    /**
     * Unlike the codes above, these three hold their own names as values.
     */
    public static final String coupleHorscopeSku = "coupleHorscopeSku";
    public static final String skuFutureBook = "skuFutureBook";
    public static final String skuPrintedBook = "skuPrintedBook";
    /**
     * Aliases SKU_INDEPTH, so both names give "LI".
     */
    public static final String buyfulldetailedhoroscopeSku = SKU_INDEPTH; // the full detailed (in-depth) horoscope report

    // Formats: dates are stored as "01-01-1999" (StaticMethods.DEFAULT_DATE), times as
    // "hh:mm a" (StaticMethods.timeString24HourFormat).
    public static final String USER_DATE_FORMAT = "dd-MM-yyyy";
    /**
     * hh is the 12-hour clock and a adds AM or PM, so 14:05 shows as 02:05 PM.
     */
    public static final String TIME_FORMAT_DISPLAY = "hh:mm a";
    public static final String BLANK_SPACE = " ";
    /**
     * The Indian rupee sign.
     */
    public static final String str_rupees_symbol = "\u20B9";
    /**
     * English symbols keep a dot as the decimal separator and ASCII digits when formatting
     * amounts, whatever the device locale.
     */
    public static final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
    public static final int LENGTH_ONE = 1;
    public static final int POSITION_ONE = 1;

    // Chart styles as StaticMethods.autoSelectChartStyle numbers them.
    public static final int CHART_STYLE_SOUTH_INDIA = 0;
    public static final int CHART_STYLE_DEFAULT = 1;
    public static final int CHART_STYLE_EAST_INDIA = 2;
    public static final int CHART_STYLE_KERALA = 3;

    // Place picker request and result codes (ChooseCompatabilityProfileActivity forwards 102 and 12
    // to AddtoCartListener, as BlogDetailsPage forwards these two).
    public static final int CURRENT_PLACE_REQUEST_CODE = 102;
    public static final int AUTOCOMPLETE_CURRENT_PLACE_REQUEST_CODE = 12;
    public static final int RESULT_CODE_PLACES_RESULT_ERROR = 5;
    public static final int RESULT_CODE_INTERNET_ERROR = 7;
    public static final int RESULT_CODE_PLACES_API_FAILED = 6;
    public static final int RESULT_CODE_PLACES = 4;

    // Fixed India Standard Time response used in place of a timezone lookup.
    public static final String indianTimezoneData = "{ \"dstOffset\" : 0, \"rawOffset\" : 19800, \"status\" : \"OK\","
            + " \"timeZoneId\" : \"Asia/Calcutta\", \"timeZoneName\" : \"India Standard Time\", \"timezone\":\"05.30E\" }";

    // Screens that asked for a sign-in (compared with userSignIn).
    public static final String in_depth = "in_depth";
    public static final String career = "career";
    public static final String wealth = "wealth";
    public static final String couplesHoroscope = "couplesHoroscope";
    public static final String muhurtha = "muhurtha";
    public static final String premiumReport = "premiumReport";
    public static final String comboReport = "comboReport";
    public static final String transitReport = "transitReport";
    public static final String findastroreg = "findastroreg";
    public static final String findastrologin = "findastrologin";
    public static final String homePage = "homePage";

    // Shared state.
    public static String userSignIn = "";
    public static String FROM = "";
    public static String COUPON_CODE = "";
    public static int PAYMENT_INDEX = 0;

    // Launcher tab positions; LauncherActivity.loadTabOrder reorders them.
    public static int yourTodayPos = 0;
    public static int inDepthPos = 1;
    public static int careerPos = 2;
    public static int wealthPos = 3;
    public static int coupleReportPos = 4;
    public static int reportsPos = 5;
    public static int consultancyPos = 6;
    public static int blogPos = 7;
}

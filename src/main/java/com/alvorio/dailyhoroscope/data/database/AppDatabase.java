/*
 * Keeps all local app state in one SQLite file through a single helper obtained from getInstance.
 * Profile rows become UserVarients through readUser, and userValues turns them back; every profile
 * method shares these two, and the temp table reuses the same columns under another prefix. Each
 * read closes its cursor before returning, and each write is a single statement with no
 * transaction around it. resetData and clearAllData differ only in how many tables they empty.
 */
package com.alvorio.dailyhoroscope.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData;
import com.alvorio.dailyhoroscope.model.UserVarients;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's local database: user profiles (User_table, and User_Temp_table for the profile a
 * report is being made for), the cached daily and sookshma-prana predictions, bought horoscopes,
 * astrologers and the cart. One helper serves the whole app; CartDatabase is its cart side.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "horoscope_app.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs the next time the
     * database is opened.
     */
    private static final int DATABASE_VERSION = 1;

    static final String USER_TABLE = "User_table";
    static final String USER_TEMP_TABLE = "User_Temp_table";
    static final String CART_TABLE = "cartDataTable";
    static final String SUBSCRIBED_USERS_TABLE = "subscribed_users";

    /** The application context, set with the first getInstance. */
    public static Context appContext;

    /**
     * getInstance creates this on first use, and it is kept for the life of the process.
     */
    private static AppDatabase instance;

    /**
     * The constructor is protected, so the helper is made through getInstance or a subclass; the
     * file itself opens on the first getReadableDatabase or getWritableDatabase call.
     */
    protected AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized so two threads arriving first cannot make two helpers; later calls ignore their
     * context.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            // The helper is built on the application context rather than the caller's, so it never
            // holds an activity alive.
            instance = new CartDatabase(appContext);
        }
        return instance;
    }

    /** The entry a prediction list holds for a day with no prediction. */
    public static JSONObject errorPrediction() {
        JSONObject error = new JSONObject();
        try {
            // With a fixed key and a string value, put does not fail, so the result always carries
            // the "error" entry.
            error.put("error", "Prediction not available");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    /** True when the database holds the app's tables (the cart table stands for them all). */
    public static boolean hasTables(SQLiteDatabase db) {
        // The table name is bound as a parameter; sqlite_master lists one row per table, so any
        // count above zero means the table exists.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{CART_TABLE});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except the ids is TEXT, so numbers and JSON are stored as strings;
        // AUTOINCREMENT ids are not reused after deletes.
        db.execSQL("CREATE TABLE IF NOT EXISTS User_table(userId INTEGER PRIMARY KEY AUTOINCREMENT,userName TEXT,userDob TEXT,userTob TEXT,userGender TEXT,userLang TEXT,userPlace TEXT,userPlaceJson TEXT,userDailyHoro TEXT,userHoroscope TEXT,userHoroscopeStyle TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS User_Temp_table(userTempId INTEGER PRIMARY KEY AUTOINCREMENT,userTempName TEXT,userTempDob TEXT,userTempTob TEXT,userTempGender TEXT,userTempLang TEXT,userTempPlace TEXT,userTempPlaceJson TEXT,userTempDailyHoro TEXT,userTempHoroscope TEXT,userTempHoroscopeStyle TEXT)");
        // Prediction caches key rows by userId kept as text, not as a foreign key, so deleting a
        // profile leaves its cached rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS userDailyHoroscope(id INTEGER PRIMARY KEY AUTOINCREMENT,userId TEXT,date TEXT,category TEXT,prediction TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS userSookshmaPrana(id INTEGER PRIMARY KEY AUTOINCREMENT,userId TEXT,startDate TEXT,endDate TEXT,prediction TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS horoscopePurchaseTable(id INTEGER PRIMARY KEY AUTOINCREMENT,reportId TEXT,userName TEXT,userDob TEXT,userTob TEXT,userGender TEXT,userPlace TEXT,userLang TEXT,reportLanguage TEXT,reportType TEXT,isUpdated TEXT,isDeleted TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_astrologer(id INTEGER PRIMARY KEY AUTOINCREMENT,astrologerId TEXT,name TEXT,service TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS cartDataTable(id INTEGER PRIMARY KEY AUTOINCREMENT,productName TEXT,productSku TEXT,amount TEXT,userProfile TEXT,poruthamData TEXT,reportLanguage TEXT,basePrice TEXT,defaultDiscount TEXT,appDiscount TEXT,subscriptionDiscount TEXT,couponDiscount TEXT,couponCode TEXT,profileIndex TEXT,partnerProfileIndex TEXT,consultationData TEXT,timeStamp TEXT,cart_currency TEXT,cart_product_image TEXT,cart_product_status TEXT)");
        // userId is the primary key, so a user appears at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS subscribed_users(userId TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This re-runs the CREATE TABLE IF NOT EXISTS statements: missing tables get made, and
        // existing ones keep their rows and columns.
        onCreate(db);
    }

    private static UserVarients readUser(Cursor cursor) {
        UserVarients user = new UserVarients();
        // getColumnIndexOrThrow fails if a column is absent; every caller queries User_table with
        // a null projection, so all columns are present.
        user.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("userId")));
        user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
        user.setUserDob(cursor.getString(cursor.getColumnIndexOrThrow("userDob")));
        user.setUserTob(cursor.getString(cursor.getColumnIndexOrThrow("userTob")));
        user.setUserGender(cursor.getString(cursor.getColumnIndexOrThrow("userGender")));
        user.setUserLang(cursor.getString(cursor.getColumnIndexOrThrow("userLang")));
        // The place is stored in the userPlace column but is called Pob on the model.
        user.setUserPob(cursor.getString(cursor.getColumnIndexOrThrow("userPlace")));
        user.setUserPlaceJson(cursor.getString(cursor.getColumnIndexOrThrow("userPlaceJson")));
        user.setUserDailyHoroscope(cursor.getString(cursor.getColumnIndexOrThrow("userDailyHoro")));
        user.setUserHoroscope(cursor.getString(cursor.getColumnIndexOrThrow("userHoroscope")));
        user.setHoroscopeStyle(cursor.getString(cursor.getColumnIndexOrThrow("userHoroscopeStyle")));
        return user;
    }

    /**
     * userId is left out, so insertUser decides whether to write it and updateUser matches on it
     * instead.
     */
    private static ContentValues userValues(UserVarients user) {
        ContentValues values = new ContentValues();
        values.put("userName", user.getUserName());
        values.put("userDob", user.getUserDob());
        values.put("userTob", user.getUserTob());
        values.put("userGender", user.getUserGender());
        values.put("userLang", user.getUserLang());
        values.put("userPlace", user.getUserPob());
        values.put("userPlaceJson", user.getUserPlaceJson());
        values.put("userDailyHoro", user.getUserDailyHoroscope());
        values.put("userHoroscope", user.getUserHoroscope());
        values.put("userHoroscopeStyle", user.getHoroscopeStyle());
        return values;
    }

    /** The stored profile with this id, or null. */
    public UserVarients getUserById(long userId) {
        // The id is bound as a string; the INTEGER column's affinity turns it back into a number
        // for the comparison.
        Cursor cursor = getReadableDatabase().query(USER_TABLE, null, "userId = ?", new String[]{String.valueOf(userId)}, null, null, null);
        // userId is the primary key, so at most one row matches.
        UserVarients user = cursor.moveToFirst() ? readUser(cursor) : null;
        cursor.close();
        return user;
    }

    /** Every stored profile, oldest first. */
    public ArrayList<UserVarients> getAllProfiles() {
        ArrayList<UserVarients> users = new ArrayList<>();
        // Ordering by userId gives insertion order, since AUTOINCREMENT ids only grow.
        Cursor cursor = getReadableDatabase().query(USER_TABLE, null, null, null, null, null, "userId");
        while (cursor.moveToNext()) {
            users.add(readUser(cursor));
        }
        cursor.close();
        return users;
    }

    /**
     * Stores the profile and returns its id. A profile that has an id already (a stored one) is
     * written over its row; one without gets a new id.
     */
    public long insertUser(UserVarients user) {
        ContentValues values = userValues(user);
        // A profile with id 3 replaces row 3; one with id 0 or below leaves userId out, and SQLite
        // assigns the next id, e.g. 8 if 7 was the highest ever used.
        if (user.getUserId() > 0) {
            values.put("userId", user.getUserId());
        }
        // CONFLICT_REPLACE deletes the clashing row and inserts a new one, so the returned id
        // equals the given id on a replace, or -1 if the insert fails.
        return getWritableDatabase().insertWithOnConflict(USER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores the profile a purchase is being made for in User_Temp_table (callers empty it first
     * with clearUsers); a page reloaded after the purchase reads it back (StaticMethods.getTempUser).
     */
    public void addUser(UserVarients user) {
        ContentValues profile = userValues(user);
        ContentValues values = new ContentValues();
        // For example, userDailyHoro loses its first four letters and becomes userTempDailyHoro;
        // the id is never copied, so each call gets a fresh userTempId.
        for (String column : profile.keySet()) {
            // the temp table's columns are the profile columns with "userTemp" for "user"
            values.put("userTemp" + column.substring(4), profile.getAsString(column));
        }
        // Rows pile up if clearUsers was not called first, since insert never removes older ones.
        getWritableDatabase().insert(USER_TEMP_TABLE, null, values);
    }

    /** Writes the profile over the row with this id; returns the number of rows changed. */
    public int updateUser(UserVarients user, long userId) {
        // This returns 0 when no row has that id; the row keeps the id given here whatever
        // user.getUserId holds.
        return getWritableDatabase().update(USER_TABLE, userValues(user), "userId = ?", new String[]{String.valueOf(userId)});
    }

    /** Empties User_Temp_table, the profile a report is being made for. */
    public void clearUsers() {
        getWritableDatabase().delete(USER_TEMP_TABLE, null, null);
    }

    /** True when no sookshma-prana prediction is cached. */
    public boolean isSookshmaDataMissing() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(*) FROM userSookshmaPrana", null);
        // count(*) returns one row; an empty table, or a cursor with no row, both count as
        // missing.
        boolean missing = !cursor.moveToFirst() || cursor.getInt(0) == 0;
        cursor.close();
        return missing;
    }

    /**
     * Adds one new row per call; reportId is not unique, so saving the same report twice stores
     * two rows.
     */
    public void addHoroscopePurchaseData(HoroscopePurchaseData data) {
        ContentValues values = new ContentValues();
        values.put("reportId", data.getReportId());
        values.put("userName", data.getUserName());
        values.put("userDob", data.getUserDob());
        values.put("userTob", data.getUserTob());
        values.put("userGender", data.getUserGender());
        values.put("userPlace", data.getUserPob());
        values.put("userLang", data.getUserLang());
        values.put("reportLanguage", data.getReportLanguage());
        values.put("reportType", data.getReportType());
        values.put("isUpdated", data.getIsUpdated());
        values.put("isDeleted", data.getIsDeleted());
        getWritableDatabase().insert("horoscopePurchaseTable", null, values);
    }

    public boolean isCartEmpty() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(*) FROM cartDataTable", null);
        // Zero rows, or a cursor with no row, both count as empty.
        boolean empty = !cursor.moveToFirst() || cursor.getInt(0) == 0;
        cursor.close();
        return empty;
    }

    public void clearCart() {
        // Only cart rows go; profiles and cached predictions stay.
        getWritableDatabase().delete(CART_TABLE, null, null);
    }

    /**
     * Drops what was priced or cached for the previous country: the cart and the cached
     * predictions.
     */
    public void resetData() {
        // Profiles, purchases, astrologers and subscribed users are kept; only the cart and the
        // two prediction caches are emptied.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(CART_TABLE, null, null);
        db.delete("userDailyHoroscope", null, null);
        db.delete("userSookshmaPrana", null, null);
    }

    /** Empties every table, as on sign-out. */
    public void clearAllData() {
        SQLiteDatabase db = getWritableDatabase();
        // The list names all eight tables onCreate makes; a table added there has to be added here
        // too to be wiped. The table structure itself is kept.
        for (String table : new String[]{USER_TABLE, USER_TEMP_TABLE, "userDailyHoroscope", "userSookshmaPrana",
                "horoscopePurchaseTable", "tbl_astrologer", CART_TABLE, SUBSCRIBED_USERS_TABLE}) {
            db.delete(table, null, null);
        }
    }
}

/*
 * Keeps purchase records in their own database file, purchase_history.db, separate from the app
 * database, through a single shared helper. Rows enter by two positional insert methods that share
 * one column mapping, are refreshed by order id plus product type, and come back as PurchaseModel
 * lists from one query method that always sorts on date_desc, newest first.
 */
package com.alvorio.dailyhoroscope.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvorio.dailyhoroscope.model.PurchaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase history (table purchase_history): one row per order and product, merged from the
 * server and from purchases made on this device.
 */
public class OrderDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "purchase_history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "purchase_history";

    /**
     * Built from the application context, so the shared helper holds no Activity.
     */
    private static OrderDatabase instance;

    private OrderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot each create a helper.
     */
    public static synchronized OrderDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new OrderDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again on an existing database without error.
        db.execSQL("CREATE TABLE IF NOT EXISTS purchase_history(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_dob TEXT,report_path TEXT,order_id TEXT,product_type TEXT,purchase_amount TEXT,purchase_status TEXT,purchase_date TEXT,product_name TEXT,date_desc TEXT,reportLanguage TEXT,profile_data TEXT,purchase_currency TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only creates the table if it is missing; existing rows and columns are left
        // as they are.
        onCreate(db);
    }

    private static String at(List<String> values, int index) {
        // A list shorter than expected gives null for the missing positions, stored as SQL NULL.
        // For example, a 12-entry list leaves purchase_currency NULL.
        return index < values.size() ? values.get(index) : null;
    }

    /**
     * A purchase made on this device, positional: user_id, user_name, user_dob, report_path,
     * order_id, product_type, amount, status, purchase date, product name, sort date, report
     * language, currency.
     */
    public long addPurchaseData(ArrayList<String> purchase) {
        return insert(purchase, "reportLanguage");
    }

    /**
     * An order from the server, positional: user_id, profile_name, dob, report_path, order_id,
     * product_type, amount, status, display date, product name, sort date, profile JSON, currency.
     */
    public long insertPurchase(ArrayList<String> purchase) {
        return insert(purchase, "profile_data");
    }

    /** Both kinds of row share the first eleven and the last column; the twelfth differs. */
    private long insert(ArrayList<String> purchase, String twelfthColumn) {
        ContentValues values = new ContentValues();
        values.put("user_id", at(purchase, 0));
        values.put("user_name", at(purchase, 1));
        values.put("user_dob", at(purchase, 2));
        values.put("report_path", at(purchase, 3));
        values.put("order_id", at(purchase, 4));
        values.put("product_type", at(purchase, 5));
        values.put("purchase_amount", at(purchase, 6));
        values.put("purchase_status", at(purchase, 7));
        values.put("purchase_date", at(purchase, 8));
        values.put("product_name", at(purchase, 9));
        values.put("date_desc", at(purchase, 10));
        values.put(twelfthColumn, at(purchase, 11));
        values.put("purchase_currency", at(purchase, 12));
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Refreshes an order, positional: report_path, order_id, product_type, status, profile JSON,
     * currency, product name.
     */
    public int updatePurchase(ArrayList<String> purchase, String orderId, String productType) {
        // Positions 1 and 2 of the list are not written; the row is found by the orderId and
        // productType arguments instead. The result is the number of rows changed, 0 when none
        // match.
        ContentValues values = new ContentValues();
        values.put("report_path", at(purchase, 0));
        values.put("purchase_status", at(purchase, 3));
        values.put("profile_data", at(purchase, 4));
        values.put("purchase_currency", at(purchase, 5));
        values.put("product_name", at(purchase, 6));
        return getWritableDatabase().update(TABLE, values, "order_id = ? AND product_type = ?", new String[]{orderId, productType});
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Unlike the cart helper, an SQL NULL stays null here rather than becoming an empty
        // string.
        return index < 0 ? null : cursor.getString(index);
    }

    private List<PurchaseModel> query(String selection, String[] args) {
        List<PurchaseModel> purchases = new ArrayList<>();
        // date_desc is a TEXT column, so the order is that of the stored strings.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "date_desc DESC");
        while (cursor.moveToNext()) {
            purchases.add(new PurchaseModel(text(cursor, "user_name"), text(cursor, "report_path"), text(cursor, "order_id"),
                    text(cursor, "user_id"), text(cursor, "product_type"), text(cursor, "purchase_date"),
                    text(cursor, "purchase_status"), text(cursor, "purchase_amount"), text(cursor, "user_dob"),
                    text(cursor, "product_name"), text(cursor, "profile_data"), text(cursor, "purchase_currency")));
        }
        cursor.close();
        return purchases;
    }

    /** Every stored purchase, newest first. */
    public List<PurchaseModel> getPurchaseHistory() {
        return query(null, null);
    }

    public List<PurchaseModel> getAllPurchases() {
        // Runs the same query as getPurchaseHistory.
        return query(null, null);
    }

    /** Orders whose report is not delivered yet (no report path). */
    public List<PurchaseModel> getPurchasesForUpdate() {
        // The literal text 'null' counts as no path, as do SQL NULL and the empty string.
        return query("report_path IS NULL OR report_path = '' OR report_path = 'null'", null);
    }

    public int getOrderCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(*) FROM purchase_history", null);
        // count(*) always returns one row, so the 0 fallback only guards against an empty cursor.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Purchases of a product matching the check list [user name, dob, product, report language].
     * With purchaseType 1 the row must also be for that name and dob; otherwise the caller
     * compares the stored profile.
     */
    public List<PurchaseModel> getPurchaseList(List<String> checkList, int purchaseType, Context context) {
        // checkList must hold at least four entries, or get(3) throws IndexOutOfBoundsException.
        if (purchaseType == 1) {
            return query("user_name = ? AND user_dob = ? AND product_type = ? AND reportLanguage = ?",
                    new String[]{checkList.get(0), checkList.get(1), checkList.get(2), checkList.get(3)});
        }
        // Any other purchaseType ignores the name and dob and matches only product_type and
        // reportLanguage.
        return query("product_type = ? AND reportLanguage = ?", new String[]{checkList.get(2), checkList.get(3)});
    }
}

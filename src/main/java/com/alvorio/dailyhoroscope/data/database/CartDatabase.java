/*
 * Reads cart rows into CartDataModel objects and rewrites each row's amount whenever a coupon, a
 * cashback credit or GST changes. Every pricing entry point opens a write transaction, may first
 * stamp the coupon columns, then calls recalculate, which derives each row's amount from its
 * stored prices and splits the cashback and GST over the rows in proportion. The coupon write and
 * the new amounts commit together or not at all. The class also removes a profile's cart rows and
 * keeps the table of subscribed user ids.
 */
package com.alvorio.dailyhoroscope.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart side of the app database: reads cart rows and spreads coupons, cashback and GST over
 * them. It is the same helper AppDatabase.getInstance gives, so both see one database.
 */
public class CartDatabase extends AppDatabase {

    /** Names this database in the DB-exception events. */
    public static final String DATABASE_TAG = "AppDatabase";

    CartDatabase(Context context) {
        super(context);
    }

    /**
     * The cast throws ClassCastException if the shared AppDatabase instance is not a CartDatabase.
     */
    public static CartDatabase getInstance(Context context) {
        return (CartDatabase) AppDatabase.getInstance(context);
    }

    /**
     * A missing column or an SQL NULL both come back as an empty string, so callers never get null
     * here, and number() then reads such a value as 0.0.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /**
     * Columns are read by name and passed in the constructor's positional order. The row id is set
     * separately as the product id, which clearCartForUser uses to delete the row.
     */
    private static CartDataModel readItem(Cursor cursor) {
        CartDataModel item = new CartDataModel(text(cursor, "productName"), text(cursor, "productSku"), text(cursor, "amount"),
                text(cursor, "userProfile"), text(cursor, "poruthamData"), text(cursor, "reportLanguage"), text(cursor, "basePrice"),
                text(cursor, "defaultDiscount"), text(cursor, "appDiscount"), text(cursor, "subscriptionDiscount"),
                text(cursor, "couponDiscount"), text(cursor, "couponCode"), text(cursor, "timeStamp"), text(cursor, "profileIndex"),
                text(cursor, "partnerProfileIndex"), text(cursor, "consultationData"), text(cursor, "cart_currency"),
                text(cursor, "cart_product_image"), text(cursor, "cart_product_status"));
        item.setProductId(text(cursor, "id"));
        return item;
    }

    private List<CartDataModel> query(String selection, String[] args) {
        List<CartDataModel> items = new ArrayList<>();
        // A null column list returns every column. Rows are ordered by timeStamp descending, and
        // no match gives an empty list.
        Cursor cursor = getReadableDatabase().query(CART_TABLE, null, selection, args, null, null, "timeStamp DESC");
        while (cursor.moveToNext()) {
            items.add(readItem(cursor));
        }
        cursor.close();
        return items;
    }

    /** Every cart row, newest first. */
    public List<CartDataModel> getCartItems() {
        return query(null, null);
    }

    public List<CartDataModel> getCartItemsBySku(String sku) {
        // Exact match on productSku; the SKU is bound as an argument, not spliced into the SQL.
        return query("productSku = ?", new String[]{sku});
    }

    /** Every cart row; the same list as getCartItems. */
    public List<CartDataModel> getAllCartItems() {
        return getCartItems();
    }

    /**
     * Puts the coupon on every row and recomputes the amounts with the credit (cashback) taken off
     * and the GST amount added. Returns the number of rows priced.
     */
    public int applyCouponToAll(String couponJson, double creditAmount, double price, double discountedPrice,
                                boolean gstApplicable, double gstAmount, double taxAmount) {
        SQLiteDatabase db = getWritableDatabase();
        // Because of the transaction, if recalculate throws, endTransaction runs without
        // setTransactionSuccessful and the coupon write at the next step is rolled back with it.
        db.beginTransaction();
        try {
            // A null where clause updates every cart row.
            db.update(CART_TABLE, couponValues(couponJson), null, null);
            int rows = recalculate(db, creditAmount, gstApplicable, gstAmount);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    /** Puts the coupon on the rows with these ids and recomputes the amounts of all rows. */
    public int applyCouponToProducts(String couponJson, List<String> productIds, double creditAmount, double price,
                                     double discountedPrice, boolean gstApplicable, double gstAmount, double taxAmount) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = couponValues(couponJson);
            // An id with no matching row updates nothing, and a repeated id just writes the same
            // values again.
            for (String productId : productIds) {
                db.update(CART_TABLE, values, "id = ?", new String[]{productId});
            }
            int rows = recalculate(db, creditAmount, gstApplicable, gstAmount);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    /** Recomputes the amounts with the credit (cashback) taken off and, if applicable, the GST added. */
    public int applyCredit(double creditAmount, double price, boolean gstApplicable, double gstAmount, double taxAmount) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int rows = recalculate(db, creditAmount, gstApplicable, gstAmount);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    /** Recomputes the amounts with the GST amount added. */
    public int updateCartTax(double price, double gstAmount) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // No cashback is passed and GST is always added, so each row gets its base price less
            // discounts plus its share of gstAmount.
            int rows = recalculate(db, 0.0, true, gstAmount);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    /** The coupon JSON as the row's couponCode and its "offervalue" as the row's coupon discount. */
    private static ContentValues couponValues(String couponJson) {
        ContentValues values = new ContentValues();
        values.put("couponCode", couponJson);
        try {
            // optString falls back to "0" when the JSON has no "offervalue". Text that is not
            // valid JSON, or null, throws, and the catch stores "0" instead.
            values.put("couponDiscount", new JSONObject(couponJson).optString("offervalue", "0"));
        } catch (Exception e) {
            values.put("couponDiscount", "0");
        }
        return values;
    }

    /**
     * Empty, null or non-numeric text becomes 0.0, so a bad price or discount column counts as
     * nothing rather than failing the recalculation.
     */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Each row's amount is its base price less its discounts; the cashback is taken off and the
     * GST added in proportion to those amounts. For example, rows of 300 and 100 with a cashback
     * of 40 become 270 and 90.
     */
    private int recalculate(SQLiteDatabase db, double cashback, boolean gstRequired, double gstAmount) {
        List<String> ids = new ArrayList<>();
        List<Double> amounts = new ArrayList<>();
        double total = 0.0;
        // Every row is read before any is written, because each row's share needs the total of all
        // amounts.
        Cursor cursor = db.query(CART_TABLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            double amount = number(text(cursor, "basePrice")) - (number(text(cursor, "defaultDiscount"))
                    + number(text(cursor, "appDiscount")) + number(text(cursor, "subscriptionDiscount"))
                    + number(text(cursor, "couponDiscount")));
            ids.add(text(cursor, "id"));
            amounts.add(amount);
            total += amount;
        }
        cursor.close();
        for (int i = 0; i < ids.size(); i++) {
            double amount = amounts.get(i);
            // When the total is zero or below, the split is even instead. For example, two rows at
            // 0 with a GST of 18 get 9 each. With a cashback of 40, a GST of 72 and rows of 300
            // and 100, the shares are 0.75 and 0.25, giving 300-30+54=324 and 100-10+18=108. An
            // empty cart never reaches this line, so there is no division by zero.
            double share = total > 0 ? amount / total : 1.0 / ids.size();
            amount -= cashback * share;
            if (gstRequired) {
                amount += gstAmount * share;
            }
            ContentValues values = new ContentValues();
            // The amount is stored as text from String.valueOf, so 270 is written as "270.0".
            values.put("amount", String.valueOf(amount));
            db.update(CART_TABLE, values, "id = ?", new String[]{ids.get(i)});
        }
        // The count is of rows read, which is 0 for an empty cart.
        return ids.size();
    }

    /** Removes the rows bought for this profile (matched on name, dob and tob) and rows for no profile. */
    public void clearCartForUser(long userId) {
        // If no user is found, only rows with no profile are removed.
        UserVarients user = getUserById(userId);
        SQLiteDatabase db = getWritableDatabase();
        // The list is read once up front and rows are deleted one at a time, outside any
        // transaction.
        for (CartDataModel item : getCartItems()) {
            boolean remove = item.getUserProfile() == null || item.getUserProfile().equals("");
            if (!remove && user != null) {
                try {
                    // A profile that is not valid JSON throws here and the row is kept. A row is
                    // removed only if name, dob and tob all match.
                    JSONObject profile = new JSONObject(item.getUserProfile());
                    remove = profile.optString("name").equals(user.getUserName())
                            && profile.optString("dob").equals(user.getUserDob())
                            && profile.optString("tob").equals(user.getUserTob());
                } catch (Exception ignored) {
                }
            }
            if (remove) {
                db.delete(CART_TABLE, "id = ?", new String[]{item.getProductId()});
            }
        }
    }

    /** Records that this profile has the subscription. */
    public void updateSubscribedUser(long userId) {
        ContentValues values = new ContentValues();
        values.put("userId", String.valueOf(userId));
        // With CONFLICT_IGNORE, an insert that would break a table constraint is skipped instead
        // of raising an error, so repeat calls do not fail.
        getWritableDatabase().insertWithOnConflict(SUBSCRIBED_USERS_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Ids of the profiles that have the subscription. */
    public List<String> getUserIds() {
        List<String> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(SUBSCRIBED_USERS_TABLE, new String[]{"userId"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Index 0 is userId, the only column projected.
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }
}

/*
 * A plain holder whose public fields callers read and change directly, filled through either
 * constructor. Prices and discounts are strings, so any sum or comparison needs parsing first.
 */
package com.alvorio.dailyhoroscope.model;

import android.app.Activity;

import java.util.ArrayList;

/**
 * A product as shown and tracked: name (title), description (subTitle), discounts, SKU, price,
 * image, report languages and, for combos, the set of reports it holds.
 */
public class ProductEntry {
    public String title;
    public String subTitle;
    public String discount;
    public String appDiscount;
    public String couponDiscount;
    public String sku;
    public String price;
    public String imageUrl;
    /**
     * A reference to the Activity passed in, held for as long as this entry is.
     */
    public Activity activity;
    /**
     * Stored by reference, not copied, so the caller's list and this field are the same object.
     */
    public ArrayList<String> languages;
    public String comboDetails;

    public ProductEntry(String title, String subTitle, String discount, String appDiscount, String couponDiscount,
                        String sku, String price, String imageUrl, Activity activity, ArrayList<String> languages) {
        // Delegates with an empty comboDetails, so entries built this way never hold null there.
        this(title, subTitle, discount, appDiscount, couponDiscount, sku, price, imageUrl, activity, languages, "");
    }

    public ProductEntry(String title, String subTitle, String discount, String appDiscount, String couponDiscount,
                        String sku, String price, String imageUrl, Activity activity, ArrayList<String> languages,
                        String comboDetails) {
        this.title = title;
        this.subTitle = subTitle;
        this.discount = discount;
        this.appDiscount = appDiscount;
        this.couponDiscount = couponDiscount;
        this.sku = sku;
        this.price = price;
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.languages = languages;
        this.comboDetails = comboDetails;
    }
}

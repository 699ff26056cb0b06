/*
 * Has getters only and no constructor beyond the default, so its fields can be set only by
 * reflection, as a JSON mapper does, and they are null until then. Every amount, topay included,
 * is a string, so any sum or comparison must parse it first.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * A product offered beside the cart, with its price, discounts and the amount left to pay.
 */
public class UpsellingModel {
    private String sku;
    private String productName;
    private String price;
    private String discount;
    private String appDiscount;
    private String couponDiscount;
    private String imageUrl;
    private String topay;

    public String getSku() {
        return sku;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAppDiscount() {
        return appDiscount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTopay() {
        return topay;
    }
}

/*
 * An immutable value: its three strings are fixed in the constructor and read back through
 * getters, so a different coupon means a new instance, and nothing here checks or parses them.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * A coupon offered on the coupon screen: its code, short description and the SKU it is for.
 */
public class CouponModel {
    private final String couponCode;
    private final String shortDescription;
    private final String sku;

    public CouponModel(String couponCode, String shortDescription, String sku) {
        this.couponCode = couponCode;
        this.shortDescription = shortDescription;
        this.sku = sku;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }
}

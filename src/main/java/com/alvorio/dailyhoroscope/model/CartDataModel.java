/*
 * Carries one cart row as plain strings, including prices, discounts, indexes and timestamp, with
 * no parsing or validation. Any number conversion is left to the caller. The constructor fills
 * every field except productId, which stays null until setProductId is called. All other fields
 * are fixed after construction and only readable through the getters.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * One row of the cart (cartDataTable): the product, the profile it is for (JSON), its price
 * parts and the row id (productId) once stored.
 */
public class CartDataModel {
    /**
     * null from construction until setProductId runs, because the constructor takes no id.
     */
    private String productId;
    private String productName;
    private String productSku;
    /**
     * Kept as text exactly as passed. The class does no arithmetic linking it to basePrice or the
     * discount fields.
     */
    private String amount;
    private String userProfile;
    private String poruthamData;
    private String reportLanguage;
    private String basePrice;
    private String defaultDiscount;
    private String appDiscount;
    private String subscriptionDiscount;
    private String couponDiscount;
    private String couponCode;
    private String timestamp;
    /**
     * Stored as a String even though it is an index. Callers that need a number must parse it and
     * handle bad text themselves.
     */
    private String profileIndex;
    private String partnerProfileIndex;
    private String consultationData;
    private String currency;
    private String productImage;
    private String productStatus;

    /**
     * Takes nineteen String arguments in a fixed positional order. Because they all share one
     * type, swapping two at a call site compiles without error and silently misfiles the values.
     */
    public CartDataModel(String productName, String productSku, String amount, String userProfile, String poruthamData,
                         String reportLanguage, String basePrice, String defaultDiscount, String appDiscount, String subscriptionDiscount, String couponDiscount,
                         String couponCode, String timestamp, String profileIndex, String partnerProfileIndex, String consultationData, String currency, String productImage, String productStatus) {
        this.productName = productName;
        this.productSku = productSku;
        this.amount = amount;
        this.userProfile = userProfile;
        this.poruthamData = poruthamData;
        this.reportLanguage = reportLanguage;
        this.basePrice = basePrice;
        this.defaultDiscount = defaultDiscount;
        this.appDiscount = appDiscount;
        this.subscriptionDiscount = subscriptionDiscount;
        this.couponDiscount = couponDiscount;
        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.profileIndex = profileIndex;
        this.partnerProfileIndex = partnerProfileIndex;
        this.consultationData = consultationData;
        this.currency = currency;
        this.productImage = productImage;
        this.productStatus = productStatus;
    }

    /**
     * Returns null for any instance on which setProductId has not yet been called.
     */
    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getAmount() {
        return amount;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public String getPoruthamData() {
        return poruthamData;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getDefaultDiscount() {
        return defaultDiscount;
    }

    public String getAppDiscount() {
        return appDiscount;
    }

    public String getSubscriptionDiscount() {
        return subscriptionDiscount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getProfileIndex() {
        return profileIndex;
    }

    public String getPartnerProfileIndex() {
        return partnerProfileIndex;
    }

    public String getConsultationData() {
        return consultationData;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductStatus() {
        return productStatus;
    }

    /**
     * The only mutator. It assigns the id after construction and leaves every other field
     * untouched, and calling it again simply replaces the earlier id.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}

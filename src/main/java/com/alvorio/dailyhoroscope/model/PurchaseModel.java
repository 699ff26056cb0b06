/*
 * Holds the details of one purchase as strings. A short constructor sets the profile name, birth
 * date, order id, product type and user profile, and a full constructor sets all twelve fields.
 */
package com.alvorio.dailyhoroscope.model;

public class PurchaseModel{

    /**
     * The fields are public and can be written directly; those the five-argument constructor skips
     * stay null.
     */
    public String profileName,reportPath,orderId,userId,productType,purchaseDate, status,amount,dob,productName,userProfile,currency;

    public PurchaseModel(String profileName, String dob, String orderId, String productType, String userProfile) {
        this.profileName = profileName;
        this.dob = dob;
        this.orderId = orderId;
        this.productType = productType;
        this.userProfile = userProfile;
    }

    public PurchaseModel(String profileName, String reportPath, String orderId, String userId, String productType,
                         String purchaseDate, String status, String amount, String dob,
                         String productName, String userProfile, String currency) {
        this.profileName = profileName;
        this.reportPath = reportPath;
        this.orderId = orderId;
        this.userId = userId;
        this.productType = productType;
        this.purchaseDate = purchaseDate;
        this.status = status;
        this.amount = amount;
        this.dob = dob;
        this.productName = productName;
        this.userProfile = userProfile;
        this.currency = currency;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getReportPath() {
        return reportPath;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the amount field, whose currency is kept separately in currency with no getter here.
     */
    public String getPrice() {
        return amount;
    }

    public String getDob() {
        return dob;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The only setter, so apart from direct field writes productName is the one value that can be
     * changed after construction.
     */
    public void setProductName(String productName){
        this.productName=productName;
    }


}

/*
 * A mutable bean with a no-arg constructor and a plain getter and setter per column, so a row is
 * turned into an object by creating it and calling the setters one by one. Every field, the two
 * flags included, is a String and stays null until its setter runs, and nothing here validates or
 * converts the values.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * A horoscope report bought for a profile, as stored in horoscopePurchaseTable.
 */
public class HoroscopePurchaseData {
    /**
     * Kept as text, so an id with letters or leading zeros passes through unchanged.
     */
    private String reportId;
    private String userName;
    private String userDob;
    private String userTob;
    private String userPob;
    private String userGender;
    private String userLang;
    /**
     * Stored apart from userLang, so a report's language can differ from the profile's.
     */
    private String reportLanguage;
    private String reportType;
    /**
     * Flags are text, not booleans; whatever the table holds passes through as is, and callers
     * compare the strings themselves.
     */
    private String isUpdated;
    private String isDeleted;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDob() {
        return userDob;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public String getUserTob() {
        return userTob;
    }

    public void setUserTob(String userTob) {
        this.userTob = userTob;
    }

    public String getUserPob() {
        return userPob;
    }

    public void setUserPob(String userPob) {
        this.userPob = userPob;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserLang() {
        return userLang;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public void setReportLanguage(String reportLanguage) {
        this.reportLanguage = reportLanguage;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Getters only; total starts at 0.0 instead of null, while expireDate stays null until something
 * sets it.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * The cashback API's answer: the wallet total and when it expires.
 */
public class CashbackAmountResponseModel {
    private Double total = 0.0;
    private String expireDate;

    public Double getTotal() {
        return total;
    }

    public String getExpireDate() {
        return expireDate;
    }
}

/*
 * Callback pair with no arguments, so a failure carries no reason.
 */
package com.alvorio.dailyhoroscope.data.network;

/**
 * Told whether GoogleSync linked the account.
 */
public interface googleSyncListner {

    void onSuccess();

    void onError();
}

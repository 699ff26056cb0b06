package com.android.billingclient.api;

/**
 * Declares no methods; implementers take on no contract through it.
 */
public interface l {
}

/*
 * Fixed-size lists, since Arrays.asList rejects add and remove, so any new network or country must
 * be added here. PAN_ONLY accepts cards stored on the account, and CRYPTOGRAM_3DS accepts device
 * tokens.
 */
package com.alvorio.dailyhoroscope.presenter.gpay;

import java.util.Arrays;
import java.util.List;

/**
 * Google Pay API request settings used by GpayPaymentsUtil: the card authentication methods and
 * networks accepted, and the countries a shipping address may be in (the transaction is priced in
 * the US, see the transaction info built in GpayPaymentsUtil).
 */
public final class GpayConfig {
    public static final List<String> ALLOWED_CARD_AUTH_METHODS = Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");
    public static final List<String> ALLOWED_CARD_NETWORKS = Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");
    public static final List<String> ALLOWED_COUNTRY_CODES = Arrays.asList("US");
}

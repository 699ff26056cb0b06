/*
 * Stores the received map in the static StartConsultation.priceMap, replacing any earlier map. The
 * reference is stored as given and is not copied.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

import java.util.HashMap;

/**
 * The consultation's price (base price and each discount), kept in StartConsultation.priceMap for
 * the purchase.
 */
public class PaymentResponseCallback implements PriceApiResponseListener.PriceResponseCallback {
    @Override
    public void onPriceReceived(HashMap<String, String> priceMap) {
        StartConsultation.priceMap = priceMap;
    }
}

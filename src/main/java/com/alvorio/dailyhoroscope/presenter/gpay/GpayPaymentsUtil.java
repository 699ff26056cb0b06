package com.alvorio.dailyhoroscope.presenter.gpay;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;


import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Google Pay API JSON for card payments and creates the PaymentsClient.
 */
public class GpayPaymentsUtil {

    public static final BigDecimal CENTS_IN_A_UNIT = new BigDecimal(100d);

    /**
     * Converts cents to a string with two decimal places.
     *
     * @param cents value of the price.
     */
    public static String centsToString(long cents) {
        // The scale of 2 makes the division exact for whole cents. For example, 12345 gives
        // "123.45", 5 gives "0.05" and -1999 gives "-19.99".
        return new BigDecimal(cents)
                .divide(CENTS_IN_A_UNIT, 2, RoundingMode.HALF_EVEN)
                .setScale(2, RoundingMode.HALF_EVEN)
                .toString();
    }

    /**
     * Creates a {@link PaymentsClient} instance with the specified wallet options.
     *
     * @param activity is used by the SDK to communicate with the Google Pay app via
     *                 Activity#onActivityResult
     * @return a {@link PaymentsClient} instance
     */
    public static PaymentsClient createPaymentsClient(Activity activity) {
        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(3)
                        .build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * Specifies the auth methods supported for card payments.
     *
     * @return authentication methods required
     */
    private static JSONArray getAllowedCardAuthMethods() {
        JSONArray allowedCardetails =new JSONArray(GpayConfig.ALLOWED_CARD_AUTH_METHODS);
        return allowedCardetails;
    }

    /**
     * Specifies the list of card networks supported under the Google Pay APIs
     *
     * @return allowed card networks
     */
    private static JSONArray getAllowedCardNetworks() {
        JSONArray allowedCardDetails=new JSONArray(GpayConfig.ALLOWED_CARD_NETWORKS);
        return allowedCardDetails;

    }

    /**
     * Describe your app's support for the CARD payment method.
     *
     * <p>The provided properties are applicable to both an IsReadyToPayRequest and a
     * PaymentDataRequest.
     *
     * @return a CARD PaymentMethod object describing accepted cards
     * @throws JSONException
     */
    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());
        // Optionally, you can add billing address/phone number associated with a CARD payment method.
        parameters.put("billingAddressRequired", true);

        JSONObject billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "FULL");

        parameters.put("billingAddressParameters", billingAddressParameters);

        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Both the readiness request and the payment request start from API version 2.0.
     */
    private static JSONObject getBaseRequest() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * Describe the expected returned payment data for the CARD payment method
     *
     * @return a CARD PaymentMethod describing accepted cards and optional fields
     * @throws JSONException
     */
    private static JSONObject getCardPaymentMethod() throws JSONException {
        // The payment request adds tokenization to the base card method; the readiness request
        // uses the base method alone.
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification",
                getGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status
     *
     * @return information about the requested payment
     * @throws JSONException
     */
    private static JSONObject getTransactionInfo(String price) throws JSONException {
        // The price must be a decimal string, such as the output of centsToString. Country and
        // currency are fixed to US/USD whatever the price. "FINAL" marks the amount as not
        // estimated.
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", price);
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("countryCode", "US");
        transactionInfo.put("currencyCode", "USD");
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");

        return transactionInfo;
    }

    /**
     * Information about the merchant requesting payment information
     *
     * @return information about the merchant
     * @throws JSONException
     */
    private static JSONObject getMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "Starline Apps");

    }

    /**
     * An object describing information requested in a Google Pay payment sheet
     *
     * @return payment data request object
     */
    public JSONObject getPaymentDataRequest(String price) {
        // A JSONException is swallowed and whatever was built so far is returned. If the base
        // request itself fails, that is an empty object.
        JSONObject paymentDataRequest = new JSONObject();
        try {
            paymentDataRequest = getBaseRequest();
            paymentDataRequest.put(
                    "allowedPaymentMethods",
                    new JSONArray().put(getCardPaymentMethod()));
            paymentDataRequest.put("transactionInfo", getTransactionInfo(price));
            paymentDataRequest.put("merchantInfo", getMerchantInfo());

            /* An optional shipping address requirement is a top-level property of the PaymentDataRequest
             * JSON object.
             */
            paymentDataRequest.put("shippingAddressRequired", true);

            JSONObject shippingAddressParameters = new JSONObject();
            shippingAddressParameters.put("phoneNumberRequired", false);
            JSONArray allowedCountryCodes = new JSONArray(GpayConfig.ALLOWED_COUNTRY_CODES);
            shippingAddressParameters.put("allowedCountryCodes", allowedCountryCodes);
            paymentDataRequest.put("shippingAddressParameters", shippingAddressParameters);

        } catch (JSONException e) {
        }
        return paymentDataRequest;
    }

    /**
     * Lists only the base card method, with no tokenization and no transaction info.
     */
    public static JSONObject getIsReadyToPayRequest() {
        JSONObject request = new JSONObject();
        try {
            request = getBaseRequest();
            request.put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod()));
        } catch (JSONException e) {
        }
        return request;
    }

    private static JSONObject getDirectTokenizationSpecification() throws RuntimeException {
        throw new RuntimeException("Please edit the GpayConstants.java file to add protocol "
                + "version & public key.");
    }

    private static JSONObject getGatewayTokenizationSpecification() throws JSONException {
        // Anonymous JSONObject subclasses with initializer blocks. Their put calls can throw
        // JSONException, which is why this method declares it.
        JSONObject tokenizationSpecification = new JSONObject() {
            {
                put("type", "PAYMENT_GATEWAY");
                put("parameters", new JSONObject() {
                    {
                        put("gateway", "example");
                        put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID");
                    }
                });
            }
        };

        return tokenizationSpecification;
    }
}

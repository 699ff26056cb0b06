/*
 * Form screen. onCreate finds the seven address fields, prefills the mobile number from the stored
 * phone number and wires Proceed to PurchaseActionClickListener. handleButtonClick checks the
 * fields in a fixed order and stops at the first failure with a toast and focus on that field. It
 * then builds one request that combines the address (as a one-element JSON list), the payment
 * details from the launching intent and the cart from checkoutRepository. Any completed response
 * returns to LauncherActivity with CLEAR_TOP, while a network error leaves the form open for
 * another try.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.dailyhoroscope.view.prediction.fragment.PurchaseActionClickListener;
import com.alvorio.horoscope.marathi.R;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shipping address after a purchase of a printed product: the address form is checked and sent
 * with the order (extras "pg", "sku", "reqid", "price", TRANSACTION_ID, ORDERID,
 * "transactionResponse") as PRODUCT_PURCHASE_CART.
 */
public class ShippingDetailsActivity extends ShippingDetailsBaseActivity {
    /**
     * Read only in handleButtonClick, for the cart entries; it must be set before Proceed is
     * pressed.
     */
    public CheckoutRepository checkoutRepository;

    private EditText etName, etCompanyName, etAddress, etDistrict, etState, etPincode, etMobile;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shipping_address);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.shipping_address);
        // The navigation arrow closes the form without sending anything.
        toolbar.setNavigationOnClickListener(v -> finish());
        etName = findViewById(R.id.etName);
        etCompanyName = findViewById(R.id.etCompanyName);
        etAddress = findViewById(R.id.etAddress);
        etDistrict = findViewById(R.id.etDistrict);
        etState = findViewById(R.id.etState);
        etPincode = findViewById(R.id.etPincode);
        etMobile = findViewById(R.id.etMobile);
        progressBar = findViewById(R.id.paymentprogress);
        // The mobile field starts with the stored phone number and can be edited.
        etMobile.setText(SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber"));
        Button button = findViewById(R.id.btnProceed);
        button.setOnClickListener(new PurchaseActionClickListener(this, 0));
    }

    /**
     * Shows the message and focuses the field only when bad is true. It returns bad so that the
     * checks can be chained with ||.
     */
    private boolean invalid(EditText field, boolean bad, int message) {
        if (bad) {
            StaticMethods.showCustomToast(this, field, getString(message));
            field.requestFocus();
        }
        return bad;
    }

    /**
     * Null text counts as empty and surrounding spaces are trimmed, so "  Ab " has length 2 and
     * passes the name length check.
     */
    private static String text(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** Checks the form and sends the address with the order. */
    public void handleButtonClick() {
        // || stops at the first failing check, so each press gives at most one toast and one focus
        // move. For example, a pincode "4110" passes the empty check, then fails length < 6 with
        // pincode_validation_error, and the mobile number is not checked. The company name is
        // never checked.
        if (invalid(etName, text(etName).length() < 2, R.string.name_error)
                || invalid(etName, !StaticMethods.isValidName(text(etName)), R.string.name_validation_message)
                || invalid(etAddress, text(etAddress).length() < 2, R.string.address_error)
                || invalid(etDistrict, text(etDistrict).length() < 2, R.string.address_error)
                || invalid(etState, text(etState).length() < 2, R.string.address_error)
                || invalid(etPincode, text(etPincode).isEmpty(), R.string.pincode_error)
                || invalid(etPincode, text(etPincode).length() < 6, R.string.pincode_validation_error)
                || invalid(etMobile, !StaticMethods.isValidPhone(text(etMobile)), R.string.mobile_error)) {
            return;
        }
        // These keys, including "comapny_name" and "street_name", are the field names the server
        // receives. The list holds exactly one address and is sent as JSON.
        HashMap<String, String> address = new HashMap<>();
        address.put("name", text(etName));
        address.put("comapny_name", text(etCompanyName));
        address.put("address", text(etAddress));
        address.put("district", text(etDistrict));
        address.put("street_name", text(etState));
        address.put("pin", text(etPincode));
        address.put("contact_number", text(etMobile));
        ArrayList<HashMap<String, String>> addresses = new ArrayList<>();
        addresses.add(address);

        Intent intent = getIntent();
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf on a missing extra gives the text "null", so absent intent values are
        // sent as "null" rather than left out.
        params.put(Constants.PAYMENT_GATEWAY, String.valueOf(intent.getStringExtra("pg")));
        params.put(Constants.TRANSACTION_ID, String.valueOf(intent.getStringExtra(Constants.TRANSACTION_ID)));
        params.put(Constants.ORDERID, String.valueOf(intent.getStringExtra(Constants.ORDERID)));
        params.put(Constants.PRICE, String.valueOf(intent.getStringExtra(Constants.PRICE)));
        params.put(Constants.REQUEST_ID, String.valueOf(intent.getStringExtra("reqid")));
        params.put(Constants.INPUT, String.valueOf(intent.getStringExtra("transactionResponse")));
        // The status is always sent as "success".
        params.put(Constants.STATUS, "success");
        params.put(Constants.EMAIL, StaticMethods.getEmailId(this));
        params.put("currency", StaticMethods.getCurrency(this));
        params.put("shipping_address", StaticMethods.getGsonInput(addresses));
        // The cart JSON combines today's date from StaticMethods with the items checkoutRepository
        // holds at this moment.
        params.put("cart_entries", checkoutRepository.getOrderJson(StaticMethods.getDate(), checkoutRepository.getCartItems()).toString());
        params.put("mobile_number", text(etMobile));
        // The request type is sent hashed through StaticMethods.md5.
        params.put(Constants.RT, StaticMethods.md5("PRODUCT_PURCHASE_CART"));
        // Hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                // Any completed response counts as success; the response body is not read.
                progressBar.setVisibility(View.GONE);
                // CLEAR_TOP removes the screens above an existing LauncherActivity, and finish
                // closes this one.
                startActivity(new Intent(ShippingDetailsActivity.this, LauncherActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // The form keeps its values, so Proceed can be pressed again.
                StaticMethods.showCustomToast(ShippingDetailsActivity.this, etName, getString(R.string.network_error));
            }
        }).getData(this, ServerCalls.baseUrl, params);
    }
}

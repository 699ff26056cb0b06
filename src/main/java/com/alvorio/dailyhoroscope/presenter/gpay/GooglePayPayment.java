package com.alvorio.dailyhoroscope.presenter.gpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alvorio.dailyhoroscope.view.helper.PaymentListener;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.wallet.PaymentsClient;

public class GooglePayPayment {

    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 493;
    private Activity mActivity;
    private View mView;
    private String mAmount;
    private String mTransactionNote;
    private String mTransactionId;
    private String mSku;
    private PaymentListener mPaymentListener;
    private PaymentsClient paymentsClient;

    /**
     * Returns true only when the package manager finds the named package; NameNotFoundException
     * means it is not installed.
     */
    private static boolean isAppInstalled(Context context, String str) {
        boolean installed = false;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            mPackageManager.getApplicationInfo(str, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    public void startPaymentFlow(Activity mActivity, View mView, String tid, String amount,
                                 String sku, String transactionNote, PaymentListener listener) {

        this.mActivity = mActivity;
        this.mView = mView;
        this.mAmount = amount;
        this.mTransactionId = tid;
        this.mSku = sku;
        this.mTransactionNote = transactionNote;
        this.mPaymentListener = listener;

        // Query keys follow the UPI deep-link scheme: pa payee address, pn payee name, mc merchant
        // category code, tr transaction reference, tn note, am amount and cu currency, fixed to
        // INR; the sku travels in the url parameter. appendQueryParameter URL-encodes each value.
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa",
                        mActivity.getResources().getString(R.string.merchant_vpa_value))
                .appendQueryParameter("pn",
                        mActivity.getResources().getString(R.string.merchant_name_value))
                .appendQueryParameter("mc",
                        mActivity.getResources().getString(R.string.mcc_value))
                .appendQueryParameter("tr", mTransactionId)
                .appendQueryParameter("tn", mTransactionNote)
                .appendQueryParameter("am", mAmount)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("url", mSku)
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Pinning the package sends the link only to the Google Pay app; if that app is absent,
        // startActivityForResult throws ActivityNotFoundException.
        intent.setPackage("com.google.android.apps.nbu.paisa.user");
        mActivity.startActivityForResult(intent, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }
}

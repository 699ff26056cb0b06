// Stand-in for PayUmoney's TransactionResponse: the transaction status and PayU's JSON response.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {
    public enum b_2 { SUCCESSFUL, FAILED, CANCELLED, INVALID_INPUT_DATA, TRANSACTION_FAILED }

    private final b_2 status;
    private final String payuResponse;

    public TransactionResponse(b_2 status, String payuResponse) {
        this.status = status;
        this.payuResponse = payuResponse;
    }

    protected TransactionResponse(Parcel in) {
        this.status = b_2.valueOf(in.readString());
        this.payuResponse = in.readString();
    }

    public b_2 getTransactionStatus() {
        return status;
    }

    public String getPayuResponse() {
        return payuResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status.name());
        dest.writeString(payuResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}

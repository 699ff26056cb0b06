// Stand-in for PayUmoney's ResultModel: the payment screen's error (d = its message), if any.
package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultModel implements Parcelable {
    public static final class a_2 {
        public final String d;

        public a_2(String message) {
            this.d = message;
        }
    }

    private final a_2 error;

    public ResultModel(a_2 error) {
        this.error = error;
    }

    protected ResultModel(Parcel in) {
        String message = in.readString();
        this.error = message == null ? null : new a_2(message);
    }

    public a_2 getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error == null ? null : error.d);
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}

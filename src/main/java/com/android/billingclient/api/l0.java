/*
 * Holds one target object d. onImageGenerated sets a bitmap on a list holder's view. a() handles
 * the result of the external offer dialog: it sends the response code and the intent extras to the
 * activity's receiver g, logs any result that is not OK, and finishes the activity. Each callback
 * expects d to be a different type, so an instance fits only one of them.
 */
package com.android.billingclient.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.internal.play_billing.zzb;
import com.payu.base.listeners.OnFetchImageListener;

public final class l0 implements androidx.activity.result.a_2, OnFetchImageListener {
    public Object d;

    public l0(Object target) {
        this.d = target;
    }

  @Override
  public final void onImageGenerated(Bitmap bitmap) {
    ((com.payu.ui.model.adapters.a_2.b) d).d_3.setImageBitmap(bitmap);
  }

    @Override
    public final void a(Object result) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) d;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.e;
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.g;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.d;
        // This logs when the result code is not RESULT_OK (-1) or the response code is non-zero.
        // The receiver was already notified above in either case.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: "
                    + responseCode);
        }
        activity.finish();
    }

    public l0() {}
}

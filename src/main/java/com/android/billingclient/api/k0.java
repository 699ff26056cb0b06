/*
 * Implements two callbacks that share one stored target, d. onImageGenerated shows a fetched
 * bitmap in a list holder's view. a() forwards a billing dialog's result to the activity's
 * ResultReceiver, logs any failure, and then closes the activity. Each callback casts d
 * differently, so an instance must be built with the target that matches the callback it serves.
 */
package com.android.billingclient.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.internal.play_billing.zzb;
import com.payu.base.listeners.OnFetchImageListener;
import com.xiaomi.push.g1;

public final class k0 implements androidx.activity.result.a_2, OnFetchImageListener, g1 {
    public Object d;

    public k0(Object target) {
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
    ResultReceiver receiver = activity.f;
    if (receiver != null) {
      receiver.send(responseCode, data == null ? null : data.getExtras());
    }
    int resultCode = activityResult.d;
    // -1 is Activity.RESULT_OK. Any other result code, or a non-zero response code, is passed to
    // zzb.zzk together with both codes.
    if (resultCode != -1 || responseCode != 0) {
      zzb.zzk("ProxyBillingActivityV2",
              "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: "
              + responseCode);
    }
    activity.finish();
  }

  public k0() {}
}

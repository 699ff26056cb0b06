/*
 * Reacts to each update of a coupon resource on CouponListActivity. A status with ordinal 0
 * launches a CouponListUpdateTask and passes the response data to showCoupons. Ordinal 1 hides the
 * progress bar and shows a long network-error snackbar, and other statuses are ignored. If the
 * launch or showCoupons throws, the same network-error handling runs instead.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;

public final class CouponResourceObserver implements Observer {
    public final CouponListActivity activity;

    public CouponResourceObserver(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.status;
        CouponListActivity couponListActivity = this.activity;
        // The switch uses the enum's ordinal, so reordering the Status constants changes which
        // branch runs.
        switch (status.ordinal()) {
            case 0:
                try {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(couponListActivity);
                    kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    // The task is tied to the activity's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed. launch returns at once and Main dispatches the
                    // body later, so showCoupons below runs first.
                    kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new CouponListUpdateTask(couponListActivity, null));
                    // resource.data is cast to CouponResponse, and a ClassCastException here lands
                    // in the catch below.
                    couponListActivity.showCoupons((CouponResponse) resource.data);
                    return;
                } catch (Exception unused) {
                    couponListActivity.binding.progressBar.setVisibility(View.GONE);
                    Snackbar.make(couponListActivity.binding.rootLayout, couponListActivity.getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
                    return;
                }
            case 1:
                couponListActivity.binding.progressBar.setVisibility(View.GONE);
                Snackbar.make(couponListActivity.binding.rootLayout, couponListActivity.getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}

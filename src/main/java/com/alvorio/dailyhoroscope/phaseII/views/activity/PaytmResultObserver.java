/*
 * Observes Resource emissions and acts according to the type given at construction. With type 0
 * the target is a PaytmActivity: SUCCESS hides the progress bar, builds the payment parameters
 * from the checksum in the resource, shared preferences, activity fields and the view model, then
 * starts PaytmPGActivity, while ERROR hides the bar and shows a network-error Snackbar. Any other
 * type treats the target as a ComboReportFragment: SUCCESS hides the error layout, re-observes the
 * view model and stops refreshing, while ERROR shows the error layout and sets up retry. Other
 * statuses do nothing in either branch.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.databinding.CoordinatorProgressBinding;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.utils.MapBuilder;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.BaseReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportFragment;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;
import com.paytm.pgsdk.PaytmPGActivity;

import java.util.HashMap;
import java.util.Map;

public final class PaytmResultObserver implements Observer {
    /**
     * 0 selects the PaytmActivity branch and any other value the ComboReportFragment branch; a
     * target of the wrong class makes the cast in onChanged throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public PaytmResultObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        CoordinatorProgressBinding coordinatorProgressBinding3 = null;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PaytmActivity paytmActivity = (PaytmActivity) obj2;
                // Each emission must be a Resource; its status alone picks the action, and only
                // SUCCESS reads its data.
                Resource resource = (Resource) obj;
                int i2 = PaytmActivity.DEFAULT_VALUE;
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    CoordinatorProgressBinding coordinatorProgressBinding4 = paytmActivity.binding;
                    if (coordinatorProgressBinding4 == null) {
                        coordinatorProgressBinding4 = null;
                    }
                    coordinatorProgressBinding4.progressBar.setVisibility(View.GONE);
                    // The SUCCESS payload is treated as the checksum string and sent under
                    // CHECKSUMHASH.
                    String checksum = (String) resource.data;
                    // The stored transaction id is used twice: as ORDER_ID in the map and as the
                    // ORDER_ID query value of the callback URL.
                    String fromSharedPreference = SharedPreferenceMethods.getFromSharedPreference(paytmActivity, "payTm_taxid");
                    String callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + fromSharedPreference;
                    com.paytm.pgsdk.b pgService = com.paytm.pgsdk.b.a();
                    HashMap params = MapBuilder.createMap("MID", "YOUR_PAYTM_MERCHANT_ID", "ORDER_ID", fromSharedPreference);
                    // The remaining parameters come from the activity's customerId and amount, the
                    // email held by the PaytmViewModel from viewModelLazy, the checksum, and fixed
                    // channel, website and industry values.
                    params.put("CUST_ID", paytmActivity.customerId);
                    params.put("CHANNEL_ID", "WAP");
                    params.put("TXN_AMOUNT", paytmActivity.amount);
                    params.put("WEBSITE", "samplestore");
                    params.put("CALLBACK_URL", callbackUrl);
                    params.put("EMAIL", ((PaytmViewModel) paytmActivity.viewModelLazy.getValue()).email);
                    params.put("CHECKSUMHASH", checksum);
                    params.put("INDUSTRY_TYPE_ID", "Retail");
                    com.paytm.pgsdk.a_2 order = new com.paytm.pgsdk.a_2(params);
                    // The first block on pgService stores the order and, when its map is non-null,
                    // copies MID and ORDER_ID into the fields that later become the mid and
                    // orderId intent extras.
                    synchronized (pgService) {
                        pgService.a = order;
                        if (pgService.a.a != null) {
                            pgService.e = pgService.a.a.get("MID");
                            pgService.f_3 = pgService.a.a.get("ORDER_ID");
                        }
                    }
                    synchronized (pgService) {
                        ApplicationInfo applicationInfo = null;
                        try {
                            try {
                                // A NameNotFoundException is swallowed, which leaves
                                // applicationInfo null so the flags step is skipped.
                                applicationInfo = paytmActivity.getPackageManager().getApplicationInfo(paytmActivity.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException unused) {
                            }
                            if (applicationInfo != null) {
                                applicationInfo.flags = 2 & applicationInfo.flags;
                            }
                            boolean available = com.paytm.pgsdk.f.e(paytmActivity);
                            com.paytm.pgsdk.a_2 currentOrder = pgService.a;
                            // Three outcomes follow. A false result from f.e leads to d() with no
                            // launch. Otherwise the screen starts when the current order is null
                            // or has a non-empty map, and an order whose map is null or empty goes
                            // to onPaymentParamsMissing.
                            if (!available) {
                                pgService.d();
                            } else if (currentOrder == null || (currentOrder.a != null && currentOrder.a.size() > 0)) {
                                // Start the payment screen only once per session
                                if (!pgService.c) {
                                    // Each map entry becomes a string extra in the Parameters
                                    // bundle; with a null order the bundle stays empty.
                                    Bundle bundle = new Bundle();
                                    if (pgService.a != null) {
                                        for (Map.Entry<String, String> entry : pgService.a.a.entrySet()) {
                                            String key = entry.getKey();
                                            String value = entry.getValue();
                                            synchronized (com.paytm.pgsdk.f.class) {
                                            }
                                            bundle.putString(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    synchronized (com.paytm.pgsdk.f.class) {
                                    }
                                    Intent intent = new Intent(paytmActivity, (Class<?>) PaytmPGActivity.class);
                                    intent.putExtra("mid", pgService.e);
                                    intent.putExtra("orderId", pgService.f_3);
                                    intent.putExtra("Parameters", bundle);
                                    intent.putExtra("HIDE_HEADER", true);
                                    intent.putExtra("SEND_ALL_CHECKSUM_RESPONSE_PARAMETERS_TO_PG_SERVER", true);
                                    // c is set, and the activity is stored on pgService and on the
                                    // object from o.a(), before startActivity. While c stays true,
                                    // later SUCCESS emissions that reach this point with the same
                                    // pgService skip the launch.
                                    pgService.c = true;
                                    pgService.d = paytmActivity;
                                    com.paytm.pgsdk.o callbackHolder = com.paytm.pgsdk.o.a();
                                    callbackHolder.a = paytmActivity;
                                    paytmActivity.startActivity(intent);
                                }
                                synchronized (com.paytm.pgsdk.f.class) {
                                }
                            } else {
                                paytmActivity.onPaymentParamsMissing();
                            }
                        } catch (Exception e2) {
                            // Any exception thrown in the block, including from startActivity,
                            // calls d() and passes the exception to f.l instead of propagating it.
                            pgService.d();
                            com.paytm.pgsdk.f.l(e2);
                        }
                    }
                    return;
                } else if (status == Status.ERROR) {
                    CoordinatorProgressBinding coordinatorProgressBinding5 = paytmActivity.binding;
                    if (coordinatorProgressBinding5 != null) {
                        coordinatorProgressBinding3 = coordinatorProgressBinding5;
                    }
                    coordinatorProgressBinding3.progressBar.setVisibility(View.GONE);
                    // The network_error message is shown for Snackbar.LENGTH_LONG on the binding
                    // root, with no retry action attached.
                    Snackbar snackbar = Snackbar.make(coordinatorProgressBinding3.root, paytmActivity.getString(R.string.network_error), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                } else {
                    // Any status other than SUCCESS or ERROR leaves the payment screen untouched.
                    return;
                }
            default:
                // The variable is typed BaseReportFragment but the cast is to ComboReportFragment,
                // so another subclass here throws.
                BaseReportFragment reportFragment = (ComboReportFragment) obj2;
                Resource resource2 = (Resource) obj;
                Status status2 = resource2.status;
                if (status2 == Status.SUCCESS) {
                    reportFragment.binding.errorLayout.setVisibility(View.GONE);
                    // Each SUCCESS first clears an earlier error layout, then re-runs
                    // observeViewModel, then ends the pull-to-refresh spinner.
                    reportFragment.observeViewModel();
                    reportFragment.binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                } else if (status2 == Status.ERROR) {
                    // On error, the spinner stops, the error layout is shown
                    // and LauncherActivity's retryTextView goes to StaticMethods.retry.
                    // getInstance() must return a live activity.
                    reportFragment.binding.swipeRefreshLayout.setRefreshing(false);
                    reportFragment.binding.errorLayout.setVisibility(View.VISIBLE);
                    Context context = reportFragment.context;
                    TextView retryView = LauncherActivity.Companion.getInstance().retryTextView;
                    StaticMethods.retry(context, retryView);
                    return;
                } else {
                    // Other statuses leave the fragment's layouts and spinner as they are.
                    return;
                }
        }
    }
}

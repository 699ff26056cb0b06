/*
 * Runs as a WorkManager task on a background thread. It reads every cart item from CartDatabase
 * into a JSON array of sku, user_profile and porutham_data, adds the incoming product from the
 * work's input data, and posts it all to ServerCalls.baseUrl. The worker blocks on a Volley
 * RequestFuture for the answer and stores the raw string before reporting success. Any exception,
 * including the 30-second timeout, ends in Result.failure without writing the preference.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Asks the server how the product about to enter the cart (SKU, USERPROFILE, PORUTHAMDATA) stands
 * against the cart's items: a duplicate, a single report inside a combo, a combo over singles, a
 * parent product. The answer goes to the "task_output" preference, which CartEntryListener reads
 * once the work has finished; a failed request leaves it empty, which enters the product.
 */
public class ProfileDataWorker extends Worker {

    public ProfileDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            JSONArray cart = new JSONArray();
            for (CartDataModel item : CartDatabase.getInstance(context).getCartItems()) {
                JSONObject row = new JSONObject();
                row.put("sku", item.getProductSku());
                row.put("user_profile", item.getUserProfile());
                row.put("porutham_data", item.getPoruthamData());
                cart.put(row);
            }
            final Map<String, String> params = new HashMap<>();
            // Missing input keys are sent as empty strings through value, so no parameter value is
            // null.
            params.put("sku", value(getInputData().getString("SKU")));
            params.put("user_profile", value(getInputData().getString("USERPROFILE")));
            params.put("porutham_data", value(getInputData().getString("PORUTHAMDATA")));
            params.put("cart", cart.toString());
            params.put("rt", StaticMethods.md5("CART_PRODUCT_CHECK"));

            RequestFuture<String> future = RequestFuture.newFuture();
            // The future serves as both listener and error listener, so get returns the body or
            // throws an ExecutionException that wraps the VolleyError.
            StringRequest request = new StringRequest(Request.Method.POST, ServerCalls.baseUrl, future, future) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            ((MyApplication) context).addToRequestQueue(request);
            // Blocking is allowed here because doWork runs off the main thread, where Volley
            // delivers the result to the future.
            SharedPreferenceMethods.setToSharedPreference(context, "task_output", future.get(30, TimeUnit.SECONDS));
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}

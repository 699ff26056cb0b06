/*
 * Shows coupon suggestions read from the remote config in a list and lets the user type a code by
 * hand. A tap released on the field's trailing drawable returns the typed code to the caller with
 * result code 1 and the extra "COUPON", then finishes. Back and the toolbar arrow finish without
 * calling setResult, so the caller receives Android's default cancelled result (0). All three
 * exits use the same pair of transition animations.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.view.coupon.adapter.CouponAdapter;

import com.alvorio.dailyhoroscope.model.CouponModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends AppCompatActivity {
    public static final int CANCELED_RESULT_CODE = 0;
    public TextInputEditText couponInput;
    public List<CouponModel> couponList = new ArrayList<>();
    /**
     * Ends up holding the last suggestion parsed in onCreate, or null if none was parsed.
     */
    public CouponModel selectedCoupon;

    public void returnCouponResult(String couponCode) {
        Intent intent = new Intent();
        intent.putExtra("COUPON", couponCode);
        // Result code 1 marks a chosen coupon; the key "COUPON" must match the one the caller
        // reads.
        setResult(1, intent);
        finish();
        // Called right after finish so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_coupon);
        this.couponInput = (TextInputEditText) findViewById(R.id.manualcoupon);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Coupon");
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = CouponActivity.this;
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });
        this.couponInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap released on the trailing drawable submits the typed coupon
                if (motionEvent.getAction() != 1 || motionEvent.getRawX() < CouponActivity.this.couponInput.getRight() - CouponActivity.this.couponInput.getCompoundDrawables()[2].getBounds().width()) {
                    // Returning false on every other event leaves normal editing, such as cursor
                    // placement and the keyboard, to the field. This test needs a drawable at
                    // index 2 of getCompoundDrawables, the right-hand slot; without one, the width
                    // lookup fails.
                    return false;
                }
                CouponActivity couponActivity = CouponActivity.this;
                // The text is sent as typed, so an empty field returns an empty code.
                couponActivity.returnCouponResult(couponActivity.couponInput.getText().toString());
                return true;
            }
        });
        JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
        try {
            // If the key is missing or is not an array, the JSONException is caught below and the
            // list stays empty.
            JSONArray jsonArray = appRemoteConfig.getJSONArray("couponSuggestion");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry needs couponCode, shortDescription and sku. If the third entry lacks
                // sku, the first two stay in the list and the rest are skipped.
                CouponModel couponModel = new CouponModel(jsonArray.getJSONObject(i).getString("couponCode"), jsonArray.getJSONObject(i).getString("shortDescription"), jsonArray.getJSONObject(i).getString("sku"));
                this.selectedCoupon = couponModel;
                this.couponList.add(couponModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.couponrecycler);
        // The adapter gets whatever was parsed above, which may be an empty list.
        CouponAdapter adapter = new CouponAdapter(this.couponList, this);
        // Tells RecyclerView that item changes do not change its own size, so it can skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}

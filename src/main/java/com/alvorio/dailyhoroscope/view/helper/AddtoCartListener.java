/*
 * An entry call stores the request on the instance, then either lists the saved profiles or, when
 * there are none, parks the instance in the static pending slot and opens the add-profile screen.
 * That slot is shared by all instances, holds one waiting request at a time and is emptied by
 * whichever return path finishes it. A picked profile becomes the stored user and is priced. The
 * cart entry is then written, after which buy-now opens the cart and otherwise a toast confirms.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.databinding.ProfileDialogBinding;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DialogActionClickListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Puts one product (sku) into the cart for a profile the user picks. The product is priced
 * through PriceApiResponseListener and stored by CartEntryListener; "buy now" then opens the cart.
 * A user without profiles is sent to the add-profile screen (source "AddToCart"), which calls back
 * with the new profile's id to finish the job. The couples report (CU) goes in for the pair picked
 * on the couples page, as the compatibility report's pair: the couple's porutham data and the
 * partner's id beside the profile's.
 */
public class AddtoCartListener {

    /** The add-to-cart that waits for a new profile or for the profile dialog to come back. */
    private static AddtoCartListener pending;

    private Activity activity;
    private Context context;
    private View view;
    private String sku;
    private String price;
    private boolean buyNow;
    private String status = "";
    /**
     * Loaded anew on every entry call; positions in the profile dialog index into it.
     */
    private List<UserVarients> profiles = new ArrayList<>();

    public void AddtoCartListener(Activity activity, Context context, View view, String sku, String price, boolean buyNow) {
        AddtoCartListener(activity, context, view, sku, price, buyNow, "");
    }

    public void AddtoCartListener(Activity activity, Context context, View view, String sku, String price, boolean buyNow,
                                  String status) {
        // Everything is kept on the instance because the dialog, the add-profile return and the
        // price callbacks all read it later.
        this.activity = activity;
        this.context = context;
        this.view = view;
        this.sku = sku;
        this.price = price;
        this.buyNow = buyNow;
        this.status = status;
        // A failing database read counts as having no profiles, which sends the user to create
        // one.
        try {
            profiles = AppDatabase.getInstance(context).getAllProfiles();
        } catch (Exception e) {
            profiles = new ArrayList<>();
        }
        if (profiles == null || profiles.isEmpty()) {
            openAddProfile();
        } else {
            showProfileDialog();
        }
    }

    /** Finishes the waiting add-to-cart with the profile just created (add-profile screen). */
    public void AddtoCartListener(Activity activity, Context context, int profileId, boolean buyNow, String status) {
        // The slot is read and cleared before any work, so a second call cannot finish the same
        // request twice; with nothing waiting the call does nothing.
        AddtoCartListener waiting = pending;
        pending = null;
        if (waiting == null) {
            return;
        }
        // The waiting request keeps its sku, price and view; activity, context, buyNow and status
        // come from this call, not from the instance it is called on.
        waiting.activity = activity;
        waiting.context = context;
        waiting.buyNow = buyNow;
        waiting.status = status;
        UserVarients user = AppDatabase.getInstance(context).getUserById(profileId);
        // An unknown id ends the request silently, since the slot is already empty.
        if (user != null) {
            waiting.addToCart(user);
        }
    }

    /** Lists the profiles; a tap adds the product for that profile, the add button creates one. */
    private void showProfileDialog() {
        final Dialog dialog = new Dialog(activity);
        ProfileDialogBinding binding = ProfileDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.rootView);
        List<String> names = new ArrayList<>();
        // Names are added in list order, so a tapped position maps straight back to the same
        // profile.
        for (UserVarients profile : profiles) {
            names.add(profile.getUserName());
        }
        binding.profileList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        binding.profileList.setOnItemClickListener((parent, itemView, position, id) -> {
            dialog.dismiss();
            addToCart(profiles.get(position));
        });
        binding.addButton.setOnClickListener(new DialogActionClickListener(2, this, dialog));
        dialog.show();
    }

    /** Click on the profile dialog's add button: close it and create a profile first. */
    public static void handleDialogClick(AddtoCartListener listener, Dialog dialog, View view) {
        dialog.dismiss();
        listener.openAddProfile();
    }

    private void openAddProfile() {
        // Set before the screen starts, so whichever way it comes back finds this request.
        pending = this;
        // The phaseII add-profile screen, which hands source "AddToCart" back to this class.
        Intent intent = new Intent().setClassName(activity,
                "com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity");
        intent.putExtra("from", "AddToCart");
        activity.startActivity(intent);
    }

    /**
     * Results of screens started while an add-to-cart was waiting (forwarded by the hosts): when
     * one comes back with a result, the profile dialog is shown again with the current profiles.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        AddtoCartListener waiting = pending;
        // A result that is not OK, or a finishing host, leaves the slot untouched, so the
        // profile-id path can still finish the request later.
        if (waiting == null || resultCode != Activity.RESULT_OK || waiting.activity == null
                || waiting.activity.isFinishing()) {
            return;
        }
        pending = null;
        // Re-runs the whole entry, which reloads the profiles: with one now present the dialog
        // shows; with none the add-profile screen opens again and parks the request once more.
        waiting.AddtoCartListener(waiting.activity, waiting.context, waiting.view, waiting.sku, waiting.price,
                waiting.buyNow, waiting.status);
    }

    private void addToCart(final UserVarients user) {
        // the profile the purchase is made for, which a page reloaded after the purchase reads
        AppDatabase database = AppDatabase.getInstance(context);
        database.clearUsers();
        database.addUser(user);
        // Only the CU product looks at the couples page, through its static instance; with no
        // instance or no second person there is no partner and the entry is for one profile.
        CoupleHoroscopeFragment couple = "CU".equals(sku) ? CoupleHoroscopeFragment.instance : null;
        // The partner is whichever of the pair is not the buyer: buyer 5 with pair (5, 8) gives 8,
        // and buyer 8 gives 5; a buyer outside the pair gets the second person.
        final UserVarients partner = couple == null || couple.secondUser == null ? null
                : couple.secondUser.getUserId() != user.getUserId() ? couple.secondUser : couple.firstUser;
        // The pair is always written first person then second, whichever one is buying; no partner
        // means an empty string.
        final String porutham = partner == null ? "" : poruthamData(couple.firstUser, couple.secondUser);
        // Cancelable, so the user may close it while the calls run; the callbacks still go on
        // afterwards.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.please_wait), false, true);
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public void onPriceReceived(HashMap<String, String> priceMap) {
                // PriceApiResponseListener delivers an empty map for every failure, so an empty
                // map means there is no price and nothing goes into the cart.
                if (priceMap.isEmpty()) {
                    progressDialog.dismiss();
                    if (view != null) {
                        StaticMethods.showCustomToast(activity, view, activity.getString(R.string.network_error));
                    }
                    return;
                }
                // The same stored coupon the price was asked with, sent as empty text when there
                // is none.
                String couponCode = StaticMethods.getProductCoupon(context, sku);
                String timestamp = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.ENGLISH).format(new Date());
                // Runs once the entry is stored; FINAL_PRICE already has every discount taken off
                // and is never below zero.
                new CartEntryListener(result -> {
                    // Checked because the dialog may already be gone after a cancel.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Buy-now goes straight to the cart with the open and close animations;
                    // otherwise the user stays and sees the cart message, if a view is there to
                    // anchor it.
                    if (buyNow) {
                        activity.startActivity(new Intent(activity, CartActivity.class));
                        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                    } else if (view != null) {
                        StaticMethods.showCustomToast(activity, view, activity.getString(R.string.cart));
                    }
                }).enterCartDetails(context, StaticMethods.getSkuProducts(context, sku), sku,
                        priceMap.get("FINAL_PRICE"), user.getUserPlaceJson(), porutham, StaticMethods.getLanguage(context),
                        priceMap.get("BASE_PRICE"), priceMap.get("DEFAULT_DISCOUNT"),
                        priceMap.get("APP_SPECIAL_DISCOUNT"), priceMap.get("SUBSCRIPTION_DISCOUNT"),
                        priceMap.get("COUPON_DISCOUNT"), couponCode == null ? "" : couponCode, timestamp,
                        String.valueOf(user.getUserId()), partner == null ? "" : String.valueOf(partner.getUserId()), "",
                        progressDialog, null, status);
            }
        }).getPaymentResponse(activity, sku);
    }

    /**
     * The couple as the cart's CU and SM rows hold it (CartEntryListener compares them by it): each
     * profile's birth data under B (male) or G keys (StaticMethods.getPoruthamInput), with its name
     * and place.
     */
    private static String poruthamData(UserVarients... couple) {
        // Each profile is merged into the same object by StaticMethods.getPoruthamInput, then
        // given its name and birth place under the B prefix when its gender is exactly Male and
        // the G prefix otherwise.
        JSONObject pair = new JSONObject();
        for (UserVarients one : couple) {
            String side = "Male".equals(one.getUserGender()) ? "B" : "G";
            try {
                pair = new JSONObject(StaticMethods.getPoruthamInput(one.getUserPlaceJson(), pair));
                pair.put(side + "Name", one.getUserName()).put(side + "BirthPlace", one.getUserPob());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pair.toString();
    }

    /** Birth moment in ms from "dd-MM-yyyy" and "hh:mm a"; now when they cannot be read. */
    public static long getMilliFromDate(String dob, String tob) {
        // Date and time are joined with a space, so a time of "10:30 PM" is read as 22:30 in the
        // device's default time zone; any parse error or null result gives the current time
        // instead.
        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(dob + " " + tob);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }
}

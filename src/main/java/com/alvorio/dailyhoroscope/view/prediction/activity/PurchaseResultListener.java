/*
 * Receives the product query result for InAppBilling and, on success, turns each product whose id
 * equals inAppBilling.sku into a purchase request that is opened through ProxyBillingActivity. For
 * a matching product it builds a flow-params object around the product's first offer token,
 * validates it, checks the billing client's state and flags, collects a Bundle of purchase extras,
 * then waits on a future for the buy intent with a 5000 ms limit. Failures in the client checks or
 * the buy-intent call pass an error result to the billing client and continue with the next
 * product, while invalid params throw IllegalArgumentException. Response codes 4 and 7 show a
 * toast and log a debug event instead.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f;
import com.android.billingclient.api.f0;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h0;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.s0;
import com.android.billingclient.api.v;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseResultListener implements l {
    /**
     * The owning activity: it holds billingClient, the requested sku and skuType, and serves as
     * the Context for toasts and for starting ProxyBillingActivity.
     */
    public final InAppBilling inAppBilling;

    public PurchaseResultListener(InAppBilling inAppBilling) {
        this.inAppBilling = inAppBilling;
    }

    // Builds the billing flow for the product matching the requested SKU and launches the purchase screen.
    public final void a(g billingResult, ArrayList productDetailsList) {
        // Only code 0 enters the purchase flow; codes 4 and 7 have handlers at the end, and any
        // other code returns with no feedback.
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            // The loop does not stop after a match, so every product whose id equals sku goes
            // through the flow; each continue below skips to the next product after an error.
            for (Object item : productDetailsList) {
                k productDetails = (k) item;
                String str = productDetails.c;
                if (this.inAppBilling.sku.equals(str)) {
                    // Only subscription purchases record a product name, keyed by the sku, through
                    // StaticMethods.setProductName.
                    if (this.inAppBilling.skuType.equals("subs")) {
                        StaticMethods.setProductName(this.inAppBilling.sku, productDetails.e_3);
                    }
                    InAppBilling inAppBilling = this.inAppBilling;
                    inAppBilling.getClass();
                    // The token comes from the first element of productDetails.h, so that list
                    // must hold at least one entry or this line throws before any validation runs.
                    String offerToken = ((k.c_2) productDetails.h.get(0)).a;
                    f.a_2.a_3 paramsBuilder = new f.a_2.a_3();
                    paramsBuilder.a = productDetails;
                    // A token from productDetails.a() may be stored first, but it is replaced by
                    // offerToken right after the empty check, so the first offer's token is the
                    // one used.
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        String defaultOfferToken = productDetails.a().a;
                        if (defaultOfferToken != null) {
                            paramsBuilder.b = defaultOfferToken;
                        }
                    }
                    // An empty token ends the whole callback with IllegalArgumentException rather
                    // than moving on to the next product.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.b = offerToken;
                    zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    if (paramsBuilder.a.h != null) {
                        zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    // The single params object built here is wrapped in an array and copied
                    // through a collection into paramsList, which the checks below walk.
                    Object[] paramsArray = {new f.a_2(paramsBuilder)};
                    com.google.common.collect.s.b emptyIterator = com.google.common.collect.s.e;
                    com.google.common.collect.i0.a(1, paramsArray);
                    com.google.common.collect.k0 productParams = com.google.common.collect.s.q(1, paramsArray);
                    ArrayList paramsList = new ArrayList<>(productParams);
                    boolean hasProducts = !paramsList.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    final f.a_2 firstParams = (f.a_2) paramsList.get(0);
                    // Every entry after the first must share the first entry's product type unless
                    // its own type is play_pass_subs; a null entry is rejected outright.
                    for (int i = 0; i < paramsList.size(); i++) {
                        f.a_2 params = (f.a_2) paramsList.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            k paramsProduct = params.a;
                            if (!paramsProduct.d.equals(firstParams.a.d) && !paramsProduct.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    String packageName = firstParams.a.b.optString("packageName");
                    // Package names must match the first entry's, and the check is skipped
                    // whenever either side is play_pass_subs.
                    for (Object paramsItem : paramsList) {
                        f.a_2 params = (f.a_2) paramsItem;
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    final f flowParams = new f();
                    // flowParams.a is true only when the first product carries a non-empty
                    // packageName, and it later counts as an extra param that needs
                    // billingClient.k.
                    flowParams.a = hasProducts && !((f.a_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // subscriptionUpdate starts with null a and b and c of 0, so the
                    // prorationMode, oldSkuPurchaseToken and originalExternalTransactionId extras
                    // are never added further down.
                    f.b subscriptionUpdate = new f.b();
                    subscriptionUpdate.a = null;
                    subscriptionUpdate.c = 0;
                    subscriptionUpdate.b = null;
                    flowParams.d = subscriptionUpdate;
                    flowParams.f = new ArrayList<>();
                    flowParams.g = false;
                    // flowParams.e holds the product params list that list2 reads and that fills
                    // the extras in the ProductDetails branch below.
                    flowParams.e = zzai.zzj(paramsList);
                    d billingClient = inAppBilling.billingClient;
                    // Before any request is built, a missing d or d.b, or a false result from c(),
                    // reports an error result to the client and skips this product.
                    if (billingClient.d == null || billingClient.d.b == null) {
                        billingClient.j(f0.a(12, 2, h0.q));
                        continue;
                    }
                    if (!billingClient.c()) {
                        g disconnectedResult = h0.j;
                        billingClient.j(f0.a(2, 2, disconnectedResult));
                        billingClient.f(disconnectedResult);
                        continue;
                    }
                    ArrayList arrayList = new ArrayList<>();
                    // arrayList copies flowParams.f, which was set to a new empty list above, so
                    // the branches that read SkuDetails see no entries.
                    arrayList.addAll(flowParams.f);
                    List list2 = flowParams.e;
                    SkuDetails skuDetails = (SkuDetails) zzan.zza(arrayList, null);
                    f.a_2 firstProductParams = (f.a_2) zzan.zza(list2, null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    // The first params entry's id and type are the ones the buy request names; any
                    // further entries travel only as additionalSkus in the bundle.
                    k firstProduct = firstProductParams.a;
                    String productId = firstProduct.c;
                    String productType = firstProduct.d;
                    // These checks run in order and the first failing one wins: a subs product on
                    // a client whose i flag is false stops here even if every later check would
                    // pass.
                    if (productType.equals("subs") && !billingClient.i) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        g errorResult = h0.l;
                        billingClient.j(f0.a(9, 2, errorResult));
                        billingClient.f(errorResult);
                    } else if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != null || flowParams.d.c != 0 || flowParams.a || flowParams.g) && !billingClient.k) {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        g errorResult = h0.f;
                        billingClient.j(f0.a(18, 2, errorResult));
                        billingClient.f(errorResult);
                    } else if (arrayList.size() > 1 && !billingClient.o) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                        g errorResult = h0.m;
                        billingClient.j(f0.a(19, 2, errorResult));
                        billingClient.f(errorResult);
                    } else if (!list2.isEmpty() && !billingClient.p) {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        g errorResult = h0.o;
                        billingClient.j(f0.a(20, 2, errorResult));
                        billingClient.f(errorResult);
                    } else {
                        Future future;
                        int errorCode;
                        // With k set, the request carries the full extras Bundle built below and
                        // reports 78 on failure; without it, only productId and productType are
                        // passed to s0 and the failure code is 80.
                        if (billingClient.k) {
                            boolean enablePendingPurchases = billingClient.l;
                            billingClient.t.getClass();
                            billingClient.t.getClass();
                            boolean enableAlternativeBilling = billingClient.u;
                            // The bundle starts with the library version under
                            // playBillingLibraryVersion and then gains only the keys whose values
                            // are set.
                            Bundle c = androidx.datastore.preferences.protobuf.m0.c("playBillingLibraryVersion", billingClient.b);
                            int i = flowParams.d.c;
                            if (i != 0) {
                                c.putInt("prorationMode", i);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                c.putString("accountId", flowParams.b);
                            }
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                c.putString("obfuscatedProfileId", flowParams.c);
                            }
                            if (flowParams.g) {
                                c.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                c.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(flowParams.d.a)) {
                                c.putString("oldSkuPurchaseToken", flowParams.d.a);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                c.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(flowParams.d.b)) {
                                c.putString("originalExternalTransactionId", flowParams.d.b);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                c.putString("paymentsPurchaseParams", null);
                            }
                            // The pending-purchases and alternative-billing flags are read from
                            // the client before the bundle is built and only added when true.
                            if (enablePendingPurchases) {
                                c.putBoolean("enablePendingPurchases", true);
                            }
                            if (enableAlternativeBilling) {
                                c.putBoolean("enableAlternativeBilling", true);
                            }
                            // arrayList is empty on this path, so the else branch fills the extras
                            // from the product params list instead.
                            if (!arrayList.isEmpty()) {
                                ArrayList<String> arrayList2 = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator it = arrayList.iterator();
                                if (it.hasNext()) {
                                    ((SkuDetails) it.next()).getClass();
                                    throw null;
                                }
                                if (!arrayList2.isEmpty()) {
                                    c.putStringArrayList("skuDetailsTokens", arrayList2);
                                }
                                if (arrayList.size() > 1) {
                                    ArrayList<String> arrayList7 = new ArrayList<>(arrayList.size() - 1);
                                    ArrayList<String> arrayList8 = new ArrayList<>(arrayList.size() - 1);
                                    int size = arrayList.size();
                                    for (int i2 = 1; i2 < size; i2++) {
                                        ((SkuDetails) arrayList.get(i2)).getClass();
                                        throw null;
                                    }
                                    c.putStringArrayList("additionalSkus", arrayList7);
                                    c.putStringArrayList("additionalSkuTypes", arrayList8);
                                }
                            } else {
                                // The additional lists hold entries from index 1 on, since index 0
                                // is the primary product. Example: with two products, the second
                                // lands in additionalSkus and additionalSkuTypes while both offer
                                // tokens land in SKU_OFFER_ID_TOKEN_LIST.
                                ArrayList<String> arrayList9 = new ArrayList<>(list2.size() - 1);
                                ArrayList<String> arrayList10 = new ArrayList<>(list2.size() - 1);
                                ArrayList<String> arrayList11 = new ArrayList<>();
                                ArrayList<String> arrayList12 = new ArrayList<>();
                                ArrayList<String> arrayList13 = new ArrayList<>();
                                for (int i3 = 0; i3 < list2.size(); i3++) {
                                    f.a_2 aVar6 = (f.a_2) list2.get(i3);
                                    k kVar2 = aVar6.a;
                                    if (!kVar2.f.isEmpty()) {
                                        arrayList11.add(kVar2.f);
                                    }
                                    // Every entry adds its offer token, while f and g values are
                                    // added only when non-empty, so SKU_OFFER_ID_TOKEN_LIST stays
                                    // index-aligned with list2.
                                    arrayList12.add(aVar6.b);
                                    if (!TextUtils.isEmpty(kVar2.g)) {
                                        arrayList13.add(kVar2.g);
                                    }
                                    if (i3 > 0) {
                                        arrayList9.add(((f.a_2) list2.get(i3)).a.c);
                                        arrayList10.add(((f.a_2) list2.get(i3)).a.d);
                                    }
                                }
                                c.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList12);
                                if (!arrayList11.isEmpty()) {
                                    c.putStringArrayList("skuDetailsTokens", arrayList11);
                                }
                                if (!arrayList13.isEmpty()) {
                                    c.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList13);
                                }
                                if (!arrayList9.isEmpty()) {
                                    c.putStringArrayList("additionalSkus", arrayList9);
                                    c.putStringArrayList("additionalSkuTypes", arrayList10);
                                }
                            }
                            // SKU_OFFER_ID_TOKEN_LIST is always put in the branch above, so every
                            // purchase here needs billingClient.m or is reported with code 21 and
                            // skipped.
                            if (c.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                g errorResult = h0.n;
                                billingClient.j(f0.a(21, 2, errorResult));
                                billingClient.f(errorResult);
                                continue;
                            }
                            if (skuDetails != null) {
                                throw null;
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName records whether skuPackageName was added and feeds
                            // the apiVersion choice below.
                            if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                c.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                c.putString("accountName", null);
                            }
                            // Proxy package details come from the launching activity's intent
                            // extras; a failed package lookup stores "package not found" instead
                            // of aborting the purchase.
                            Intent intent = inAppBilling.getIntent();
                            if (intent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                c.putString("proxyPackage", stringExtra);
                                try {
                                    c.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    c.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The first matching rule picks the version: 17 when p is set and
                            // list2 has entries, else 15 when n is set and a package name was
                            // added, else 9 when l is set, else 6. Example: p false, n true, no
                            // packageName, l true gives 9.
                            final int apiVersion = billingClient.p && !list2.isEmpty() ? 17 : billingClient.n && hasSkuPackageName ? 15 : billingClient.l ? 9 : 6;
                            // The request is handed to billingClient.i with a 5000 ms limit, and
                            // errorCode 78 is what gets reported if the result later fails.
                            future = billingClient.i(new v(billingClient, apiVersion, productId, productType, flowParams, c), 5000L, null, billingClient.c);
                            errorCode = 78;
                        } else {
                            future = billingClient.i(new s0(billingClient, productId, productType), 5000L, null, billingClient.c);
                            errorCode = 80;
                        }
                        try {
                            // A null future means the request could not be scheduled, so it is
                            // reported with code 25 and the product is skipped.
                            if (future == null) {
                                g errorResult = h0.j;
                                billingClient.j(f0.a(25, 2, errorResult));
                                billingClient.f(errorResult);
                                continue;
                            }
                            // get waits up to 5000 ms; a timeout or cancellation is reported with
                            // code 4, and any other exception with code 5.
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int buyResponseCode = zzb.zzb(bundle, "BillingClient");
                            String zzg = zzb.zzg(bundle, "BillingClient");
                            if (buyResponseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                                // A non-zero response becomes an error result, and errorCode
                                // switches to 23 whenever a bundle came back, so 78 or 80 is kept
                                // only for a null bundle.
                                g errorResult = h0.a(buyResponseCode, zzg);
                                if (bundle != null) {
                                    errorCode = 23;
                                }
                                billingClient.j(f0.a(errorCode, 2, errorResult));
                                billingClient.f(errorResult);
                                continue;
                            }
                            // On success the PendingIntent stored under BUY_INTENT is handed to
                            // ProxyBillingActivity, which InAppBilling starts to show the purchase
                            // screen.
                            Intent intent2 = new Intent(inAppBilling, ProxyBillingActivity.class);
                            intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            inAppBilling.startActivity(intent2);
                        } catch (TimeoutException | CancellationException e) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            g errorResult = h0.k;
                            billingClient.j(f0.a(4, 2, errorResult));
                            billingClient.f(errorResult);
                            continue;
                        } catch (Exception e) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            g errorResult = h0.j;
                            billingClient.j(f0.a(5, 2, errorResult));
                            billingClient.f(errorResult);
                            continue;
                        }
                        g launchResult = h0.a;
                    }
                }
            }
        } else if (responseCode == 4) {
            // Code 4 shows a long toast and tracks a debug event through firebaseTracker, with the
            // third slot of the event array left empty.
            Toast.makeText(this.inAppBilling, "Item not available", 1).show();
            String[] strArr = {"error", "in_app_billing", "", "Item not available"};
            InAppBilling inAppBilling2 = this.inAppBilling;
            inAppBilling2.firebaseTracker.track(inAppBilling2, FirebaseTracker.MCA_DEBUG, strArr);
        } else if (responseCode == 7) {
            // Code 7 follows the same pattern as code 4, with its own message in both the toast
            // and the tracked event.
            Toast.makeText(this.inAppBilling, "Item already owned", 1).show();
            String[] strArr2 = {"error", "in_app_billing", "", "Item already owned"};
            InAppBilling inAppBilling3 = this.inAppBilling;
            inAppBilling3.firebaseTracker.track(inAppBilling3, FirebaseTracker.MCA_DEBUG, strArr2);
        }
    }
}

// Stand-in for Play Billing's ProductDetails (R8 name k): b = product JSON, c = product id, d = type,
// e_3 = title, f = details token, g = serialized doc id, h = subscription offers; a() = the one-time
// purchase offer (null when the JSON has none).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class k {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String e_3;
    public final String f;
    public final String g;
    public final List<c_2> h;
    private final a_2 oneTimeOffer;

    public k(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        this.e_3 = b.optString("title");
        this.f = b.optString("skuDetailsToken");
        this.g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.h = null;
        } else {
            this.h = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                this.h.add(new c_2(offers.getJSONObject(i)));
            }
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime == null ? null : new a_2(oneTime);
    }

    public final a_2 a() {
        return oneTimeOffer;
    }

    /** One-time purchase offer; a = its offer token. */
    public static final class a_2 {
        public final String a;

        a_2(JSONObject json) {
            this.a = json.optString("offerIdToken", null);
        }
    }

    /** Subscription offer; a = its offer token. */
    public static final class c_2 {
        public final String a;

        c_2(JSONObject json) {
            // Reads only the offer token, whereas the library's offer also reads the base plan,
            // offer id and pricing phases.
            this.a = json.optString("offerIdToken");
        }
    }
}

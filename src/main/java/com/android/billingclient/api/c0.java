/*
 * Turns campaign JSON into payload objects, builds a storable campaign entity from server JSON,
 * and provides URL encoding and a boxed integer that can be null. Method a parses one entity's
 * stored JSON, and c applies a to each entity in a list. Method d validates server JSON before
 * building an entity, and e maps a sentinel int to null.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import com.moengage.inapp.internal.d3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for parsing in-app campaign JSON, URL encoding and nullable integers. */
public final class c0 {

    /**
     * Reads the JSON held in campaignEntity.k. These keys are required and get* throws
     * JSONException when one is missing: campaign_id, campaign_name, expiry_time, updated_time,
     * template_type, and delivery with priority and fc_meta. The keys display, trigger,
     * campaign_context, inapp_type, orientations, campaign_sub_type and position are optional.
     */
    @NonNull
    public static com.moengage.inapp.internal.model.meta.j a(
            @NonNull com.moengage.inapp.internal.model.c_2 campaignEntity)
            throws JSONException {
        JSONObject baseJson = new JSONObject(campaignEntity.k);
        String campaignId = baseJson.getString("campaign_id");
        String campaignName = baseJson.getString("campaign_name");
        long expiryTime = com.xiaomi.push.c0.m(baseJson.getString("expiry_time"));
        long lastUpdateTimeMillis = com.xiaomi.push.c0.m(baseJson.getString("updated_time"));
        com.moengage.inapp.internal.model.meta.g displayMeta;
        JSONObject displayJson = baseJson.optJSONObject("display");
        // With no display object, the rules get a null screen name and an empty context set, and
        // the delay is -1.
        if (displayJson == null) {
            displayMeta = new com.moengage.inapp.internal.model.meta.g(new com.moengage.inapp.internal.model.meta.l(null, EmptySet.INSTANCE), -1);
        } else {
            JSONObject rulesJson = displayJson.optJSONObject("rules");
            com.moengage.inapp.internal.model.meta.l displayRules;
            if (rulesJson == null) {
                displayRules = new com.moengage.inapp.internal.model.meta.l(null, EmptySet.INSTANCE);
            } else {
                // The null fallback makes a missing screen_name null rather than an empty string.
                String screenName = rulesJson.optString("screen_name", null);
                JSONArray contextArray = rulesJson.optJSONArray("contexts");
                Set<String> contextSet = androidx.appcompat.widget.n.h(contextArray, false);
                displayRules = new com.moengage.inapp.internal.model.meta.l(screenName, contextSet);
            }
            // A display object without a delay key gives -1, the same value as a missing display
            // object.
            displayMeta = new com.moengage.inapp.internal.model.meta.g(displayRules, displayJson.optLong("delay", -1));
        }

        String campaignType = baseJson.getString("template_type");
        JSONObject deliveryJson = baseJson.getJSONObject("delivery");
        long priority = deliveryJson.getLong("priority");
        JSONObject fcJson = deliveryJson.getJSONObject("fc_meta");
        // count, delay and ignore_global_delay are all required inside fc_meta; a missing one
        // throws JSONException.
        com.moengage.inapp.internal.model.meta.e campaignDeliveryMeta = new com.moengage.inapp.internal.model.meta.e(priority, new com.moengage.inapp.internal.model.meta.i(fcJson.getLong("count"), fcJson.getLong("delay"), fcJson.getBoolean("ignore_global_delay")));

        JSONObject triggerJson = baseJson.optJSONObject("trigger");
        com.moengage.inapp.internal.model.meta.m triggerMeta = null;
        // triggerMeta stays null unless the nested path primary_condition, included_filters,
        // filters all exists.
        if (triggerJson != null && triggerJson.has("primary_condition")) {
            JSONObject primaryConditionJson = triggerJson.getJSONObject("primary_condition");
            if (primaryConditionJson.has("included_filters")) {
                JSONObject includedFiltersJson = primaryConditionJson.getJSONObject("included_filters");
                if (includedFiltersJson.has("filters")) {
                    JSONArray filtersArray = includedFiltersJson.getJSONArray("filters");
                    List<com.moengage.inapp.internal.model.meta.n> filters = new ArrayList<>();
                    int filterCount = filtersArray.length();
                    for (int i = 0; i < filterCount; i++) {
                        JSONObject filtersArrayObject = filtersArray.getJSONObject(i);
                        com.moengage.inapp.internal.model.meta.n filter = null;
                        if (filtersArrayObject.has("action_name")) {
                            String actionName = filtersArrayObject.getString("action_name");
                            // Filters without action_name, or whose name n.j reports true for, are
                            // skipped rather than failing the parse.
                            if (actionName != null && !kotlin.text.n.j(actionName)) {
                                String eventName = filtersArrayObject.getString("action_name");
                                JSONObject attributesJson = filtersArrayObject.optJSONObject("attributes");
                                filter = new com.moengage.inapp.internal.model.meta.n(eventName, attributesJson);
                            }
                        }

                        if (filter != null) {
                            filters.add(filter);
                        }
                    }
                    // If no filter survived, triggerMeta stays null, so a trigger with no usable
                    // filters is treated like having no trigger.
                    if (!filters.isEmpty()) {
                        triggerMeta = new com.moengage.inapp.internal.model.meta.m(filters);
                    }
                }
            }
        }
        JSONObject campaignContextJson = baseJson.optJSONObject("campaign_context");
        com.moengage.inapp.model.a_2 campaignContext = null;
        if (campaignContextJson != null) {
            String cid = campaignContextJson.getString("cid");
            // The context map built by v.c is stored alongside the raw JSON and cid.
            Map<String, Object> templateContextMap = com.moengage.core.internal.utils.v.c(campaignContextJson);
            campaignContext = new com.moengage.inapp.model.a_2(cid, campaignContextJson, templateContextMap);
        }
        com.moengage.inapp.internal.model.enums.f inAppType = null;
        if (baseJson.has("inapp_type")) {
            // The value is upper-cased with Locale.ROOT before valueOf; a value that matches no
            // constant throws IllegalArgumentException.
            inAppType = com.moengage.inapp.internal.model.enums.f.valueOf(baseJson.getString("inapp_type").toUpperCase(Locale.ROOT));
        }
        Set<String> orientations = null;
        if (baseJson.has("orientations")) {
            JSONArray orientationArray = baseJson.getJSONArray("orientations");
            orientations = d3.l(orientationArray);
        }
        // Defaults to GENERAL's string form; an input such as general becomes GENERAL after
        // upper-casing on the next line.
        String campaignSubTypeString = baseJson.optString("campaign_sub_type", com.moengage.inapp.internal.model.enums.a_2.GENERAL.toString());
        com.moengage.inapp.internal.model.enums.a_2 campaignSubType = com.moengage.inapp.internal.model.enums.a_2.valueOf(campaignSubTypeString.toUpperCase(Locale.ROOT));
        com.moengage.inapp.model.enums.b position = null;
        if (baseJson.has("position")) {
            String positionString = baseJson.getString("position");
            // The position string goes through r.J before upper-casing and valueOf, so unknown
            // values throw as inapp_type does.
            positionString = kotlin.text.r.J(positionString).toString();
            position = com.moengage.inapp.model.enums.b.valueOf(positionString.toUpperCase(Locale.ROOT));
        }

        com.moengage.inapp.internal.model.meta.b campaignPayload = new com.moengage.inapp.internal.model.meta.b(campaignId, campaignName, expiryTime, lastUpdateTimeMillis, displayMeta, campaignType, campaignDeliveryMeta, triggerMeta, campaignContext, inAppType, orientations, campaignSubType, position);
        // Wraps the parsed payload together with the entity's c, d, i and f fields.
        return new com.moengage.inapp.internal.model.meta.j(campaignEntity.c, campaignEntity.d, campaignEntity.i, campaignPayload, campaignEntity.f);
    }

    /**
     * Percent-encodes as UTF-8, then rewrites URLEncoder's form style: for example, a b! encodes
     * to a+b%21 and then becomes a%20b!.
     */
    public static String b(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8")
                    // Spaces become %20; ! ' ( ) ~ are left unescaped.
                    .replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch cannot run.
            throw new RuntimeException(e); // Impossible
        }
    }

    /**
     * Applies a to each entity in order; an empty list gives an empty result, and one malformed
     * entity aborts the whole call with JSONException.
     */
    @NonNull
    public static ArrayList<com.moengage.inapp.internal.model.meta.j> c(
            @NonNull List<com.moengage.inapp.internal.model.c_2> campaignEntities)
            throws JSONException {
        ArrayList campaigns = new ArrayList();
        for (com.moengage.inapp.internal.model.c_2 it : campaignEntities) {
            campaigns.add(a(it));
        }
        return campaigns;
    }

    @NonNull
    public static com.moengage.inapp.internal.model.c_2 d(JSONObject campaignJson) throws com.moengage.inapp.internal.exceptions.ParseException, JSONException {
        // NON_INTRUSIVE templates must have a position; this check runs before any other field is
        // read, so it throws ParseException first.
        if (campaignJson.getString("template_type").equals("NON_INTRUSIVE") && !campaignJson.has("position")) {
            throw new com.moengage.inapp.internal.exceptions.ParseException("position is a mandatory param for non-intrusive nudges");
        }
        String campaignId = campaignJson.getString("campaign_id");
        String campaignType = "general";
        // Any trigger object marks the campaign smart, even one that a would later parse to a null
        // trigger.
        if (campaignJson.optJSONObject("trigger") != null) {
            campaignType = "smart";
        }
        String campaignState = campaignJson.getString("status");
        String templateType = campaignJson.getString("template_type");
        // Kept until expiry, but at least 5184000 past the current time.
        com.moengage.inapp.internal.model.c_2 campaign = new com.moengage.inapp.internal.model.c_2(-1, campaignId, campaignType, campaignState, templateType, new com.moengage.inapp.internal.model.meta.c_2(0, 0, false), campaignJson.getJSONObject("delivery").getLong("priority"),
                com.xiaomi.push.c0.m(campaignJson.getString("updated_time")),
                Math.max(com.xiaomi.push.c0.k() + 5184000, com.xiaomi.push.c0.m(campaignJson.getString("expiry_time"))), com.xiaomi.push.c0.k(), campaignJson.toString());

        return campaign;
    }

    /**
     * Integer.MIN_VALUE acts as the no-value sentinel: e(5) returns 5, while e(Integer.MIN_VALUE)
     * returns null.
     */
    public static final Integer e(final int value) {
        Integer boxed = value;
        if (value == Integer.MIN_VALUE) return null;
        return boxed;
    }
}

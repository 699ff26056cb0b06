// Stand-in for the app's payment side of its backend (see BackendServer): transactions registered before
// a gateway opens (get_hash, GET_HASH_COMBO), the orders the app reports (PRODUCT_PURCHASE_CART, PAY_FAIL,
// USER_CANCEL) and the Paytm checksum page. No gateway confirms a payment here, so every order stays unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class Gateways {

    private Gateways() {
    }

    /** Keeps the transaction and answers with its hash (PayU field order) and reference. */
    static JsonObject registerTransaction(Map<String, String> p) {
        // get_hash names the id txnid; GET_HASH_COMBO (the cart's gateways) names it TRANSACTION_ID
        String txnid = p.getOrDefault("txnid", p.getOrDefault("TRANSACTION_ID", ""));
        JsonObject out = new JsonObject();
        if (txnid.isEmpty()) {
            out.addProperty("status", "error");
            out.addProperty("message", "txnid missing");
            return out;
        }
        JsonObject txn = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            txn.addProperty(e.getKey(), e.getValue());
        }
        txn.addProperty("state", "pending");
        txn.addProperty("created", Routes.today());
        Routes.transactions.put(txnid, txn);
        // The hash text stops after the five empty fields that follow udf5 and takes no merchant
        // salt, unlike PayU's request hash, which appends the merchant salt after those fields.
        String hash = Routes.hash("SHA-512", String.join("|", p.getOrDefault("key", ""), txnid, p.getOrDefault("amount", ""),
                p.getOrDefault("productinfo", ""), p.getOrDefault("firstname", ""), p.getOrDefault("email", ""),
                p.getOrDefault("udf1", ""), p.getOrDefault("udf2", ""), p.getOrDefault("udf3", ""), p.getOrDefault("udf4", ""),
                p.getOrDefault("udf5", ""), "", "", "", "", ""));
        out.addProperty("status", "success");
        out.addProperty("txnid", txnid);
        out.addProperty("hash", hash);
        out.addProperty("ref_txnid", "order_" + Routes.md5(txnid).substring(0, 14));
        return out;
    }

    /**
     * The app reports a payment. The order is kept, but as unpaid: no gateway here has confirmed the
     * transaction.
     */
    static JsonObject purchase(Map<String, String> p) {
        String txnid = p.getOrDefault("TRANSACTION_ID", p.getOrDefault("ORDERID", ""));
        JsonObject txn = Routes.transactions.get(txnid);
        String email = p.getOrDefault("email", txn != null && txn.has("email") ? txn.get("email").getAsString() : "");
        JsonObject user = Routes.userByEmail(email);
        String userId = p.getOrDefault("user_id", user != null ? user.get("userid").getAsString() : "");
        JsonArray entries = new JsonArray();
        try {
            JsonElement cart = JsonParser.parseString(p.getOrDefault("cart_entries", "[]"));
            entries = cart.isJsonArray() ? cart.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ignored) {
            // no cart: one order for the sku below
        }
        if (entries.size() == 0) {
            JsonObject one = new JsonObject();
            one.addProperty("sku", p.getOrDefault("sku", p.getOrDefault("productinfo", "")));
            one.addProperty("profile", p.getOrDefault("PROFILE_DATA", p.getOrDefault("input", "")));
            one.addProperty("price", p.getOrDefault("price", p.getOrDefault("currencyValue", "0")));
            entries.add(one);
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject profile = new JsonObject();
            try {
                JsonElement pe = item.has("PROFILE_DATA") ? item.get("PROFILE_DATA") : item.get("profile");
                profile = pe == null ? profile : pe.isJsonObject() ? pe.getAsJsonObject() : JsonParser.parseString(pe.getAsString()).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // no profile with this item
            }
            JsonObject order = new JsonObject();
            String orderId = "ORD" + (1000 + Routes.orders.size() + 1);
            order.addProperty("order_id", orderId);
            order.addProperty("user_id", userId);
            order.addProperty("email", email);
            order.addProperty("product_type", Astro.str(item, "sku"));
            order.addProperty("product_name", Catalogue.name(Astro.str(item, "sku")));
            order.addProperty("report_path", "");
            order.addProperty("status", "Payment pending");
            order.addProperty("paid", false);
            order.addProperty("profile", profile.toString());
            order.addProperty("profile_key", Astro.profileKey(profile));
            order.addProperty("profile_name", Astro.str(profile, "name"));
            order.addProperty("dob", Astro.str(profile, "dob"));
            order.addProperty("currencyValue", Astro.str(item, "price"));
            order.addProperty("currency", p.getOrDefault("currency", "INR"));
            order.addProperty("purchased_date", purchasedDate());
            order.addProperty("updated", Routes.today());
            order.addProperty("txnid", txnid);
            order.addProperty("gateway", p.getOrDefault("PAYMENT_GATEWAY", ""));
            order.addProperty("shipping_address", p.getOrDefault("shipping_address", ""));
            Routes.orders.add(order);
            ids.add(orderId);
        }
        if (txn != null) {
            txn.addProperty("state", "reported, not confirmed by the gateway");
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "pending");
        out.addProperty("message", "Payment not confirmed by the gateway");
        out.add("order_ids", ids);
        return out;
    }

    /** The order's date as the orders list shows it, e.g. "Mon 14th December 2026 10:18 PM". */
    static String purchasedDate() {
        java.util.Date now = new java.util.Date();
        int d = Integer.parseInt(new java.text.SimpleDateFormat("d", java.util.Locale.ENGLISH).format(now));
        String suffix = d % 100 >= 11 && d % 100 <= 13 ? "th" : new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"}[d % 10];
        return new java.text.SimpleDateFormat("EEE d'" + suffix + "' MMMM yyyy h:mm a", java.util.Locale.ENGLISH).format(now);
    }

    static JsonObject close(Map<String, String> p, String state) {
        String txnid = p.getOrDefault("TRANSACTION_ID", p.getOrDefault("ORDERID", ""));
        JsonObject txn = Routes.transactions.get(txnid);
        // without the transaction id, the transaction opened for the same request (udf2 = reqid)
        for (Map.Entry<String, JsonObject> e : Routes.transactions.entrySet()) {
            if (txn == null && !p.getOrDefault("reqid", "").isEmpty() && p.get("reqid").equals(Astro.str(e.getValue(), "udf2"))
                    && "pending".equals(Astro.str(e.getValue(), "state"))) {
                txn = e.getValue();
                txnid = e.getKey();
            }
        }
        if (txn != null) {
            txn.addProperty("state", state);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        out.addProperty("transaction", txn != null ? txnid : "");
        out.addProperty("state", state);
        return out;
    }

    /** Paytm's checksum page: a checksum over the order's fields; the order stays unpaid. */
    static JsonObject paytmChecksum(Map<String, String> p) {
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, String> e : new java.util.TreeMap<>(p).entrySet()) {
            all.append(e.getValue()).append('|');
        }
        JsonObject out = new JsonObject();
        // The checksum here is a bare SHA-256 over the values in key order, with no merchant key
        // or salt, unlike Paytm's checksum, which is built with the merchant key.
        out.addProperty("CHECKSUMHASH", Routes.hash("SHA-256", all.toString()));
        out.addProperty("ORDER_ID", p.getOrDefault("ORDER_ID", p.getOrDefault("ORDERID", "")));
        out.addProperty("payt_STATUS", "1");
        return out;
    }
}

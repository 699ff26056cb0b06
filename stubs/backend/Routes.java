// Stand-in for the app's backend servers (see BackendServer): which request goes where, and the
// app controller's actions (chosen by rt = md5(ACTION)) over the data the app has sent before.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static final String[] ACTIONS = {"ADD-PROFILE", "DELETE-PROFILE", "REG-USER", "REG_LOGIN", "UPDATE_DEFAULT_PROFILE",
            "PURCHASE_HISTORY", "PURCHASE_HISTORY_TEST", "get_hash", "GET_HASH_COMBO", "PRODUCT_PURCHASE_CART",
            "PAY_FAIL", "USER_CANCEL", "PREMIUM_PRODUCT_FEATURES", "PREMIUM_PRODUCT_COMBO_FEATURES", "PRODUCT_PRICE", "PREMIUM_REPORTS", "ADD_REVIEW",
            "CART_COUPON", "CART_PRODUCT_CHECK", "CHECK_REPORT_PURCHASE", "CHECK_SUBSCRIPTION_STATUS", "SUPREQ", "FULL-HORO", "PORUTHAM",
            "DAILY_PREDICTIONS", "PANCHANGA_MUHURTHA", "REQUEST_TOKEN_PLACEHOLDER", "CASHBACK_API"};
    private static final Map<String, String> BY_HASH = new HashMap<>();

    static {
        for (String a : ACTIONS) {
            BY_HASH.put(md5(a), a);
        }
    }

    // ---- what the app has sent so far ----
    static final Map<String, JsonObject> users = new LinkedHashMap<>();          // user id -> {userid,email,registration_token,redeempoints}
    static final Map<String, JsonObject> profiles = new LinkedHashMap<>();       // profile key -> {profile_id, owner, profile}
    static final Map<String, JsonObject> transactions = new LinkedHashMap<>();   // txnid -> request + status
    static final List<JsonObject> orders = new ArrayList<>();
    static final Map<String, List<JsonObject>> cashback = new HashMap<>();       // email -> entries {amount, reason, date}
    static final List<JsonObject> supportRequests = new ArrayList<>();

    static synchronized BackendServer.Reply route(String method, String host, String path, Map<String, String> p) {
        if (path.endsWith("/appcontroller.php")) {
            String action = BY_HASH.get(p.getOrDefault("rt", ""));
            if (action == null) {
                return BackendServer.Reply.notFound("unknown rt " + p.get("rt"));
            }
            return BackendServer.Reply.json(action(action, p));
        }
        if (path.endsWith("/api/cashback/index.php")) {
            return BackendServer.Reply.json(cashbackApi(p));
        }
        if (path.endsWith("/generateChecksum.php")) {
            return BackendServer.Reply.json(Gateways.paytmChecksum(p));
        }
        if (path.endsWith("/placesapi/timezoneapi.php")) {
            return BackendServer.Reply.json(Places.timezone(p));
        }
        if (host.startsWith("places.") && path.endsWith("/search")) {
            return BackendServer.Reply.json(Places.search(p));
        }
        if (path.endsWith("/json.gp")) {
            return BackendServer.Reply.json(Places.geo(p));
        }
        if (path.endsWith("/getpredictions-signs.php")) {
            return BackendServer.Reply.json(Astro.signPredictions(p));
        }
        if (path.endsWith("/api/lovematch_prediction.php")) {
            return BackendServer.Reply.json(Astro.loveMatch(p));
        }
        if (path.endsWith("/crjapi.php")) {
            return BackendServer.Reply.json(Astro.crj(Astro.profile(p), p));
        }
        if (path.endsWith("-mobileapi.php") || path.endsWith("/couple-horoscope.php")) {
            return BackendServer.Reply.html(Astro.reportPage(path, p));
        }
        if (path.contains("/samples/") && path.endsWith(".pdf")) {
            return new BackendServer.Reply(200, "application/pdf", Catalogue.samplePdf(path.substring(path.lastIndexOf('/') + 1)));
        }
        if (path.endsWith(".png")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            try {
                return new BackendServer.Reply(200, "image/png", Blog.image(name.matches("\\d+") ? Integer.parseInt(name) : Math.abs(name.hashCode())));
            } catch (Exception e) {
                return BackendServer.Reply.notFound("no such image " + name);
            }
        }
        if (host.endsWith("portal.example")) {
            return BackendServer.Reply.html(Consult.portal(path, p));
        }
        if (path.contains("/wp-json/wp/v2/")) {
            return Blog.serve(host, path, p);
        }
        if (path.contains("/api/v1/")) {
            return BackendServer.Reply.json(Consult.serve(method, path, p));
        }
        return BackendServer.Reply.notFound("no such page " + host + path);
    }

    static JsonElement action(String action, Map<String, String> p) {
        switch (action) {
            case "REG-USER":
            case "REG_LOGIN":
                return register(p, action.equals("REG_LOGIN"));
            case "ADD-PROFILE":
            case "UPDATE_DEFAULT_PROFILE":
                return addProfile(p.containsKey("input") ? p.get("input") : p.get("profile"), p.get("user_id"));
            case "DELETE-PROFILE":
                return deleteProfile(p.get("input"));
            case "PURCHASE_HISTORY":
            case "PURCHASE_HISTORY_TEST":
                return purchaseHistory(p);
            case "get_hash":
            case "GET_HASH_COMBO":
                return Gateways.registerTransaction(p);
            case "PRODUCT_PURCHASE_CART":
                return Gateways.purchase(p);
            case "PAY_FAIL":
            case "USER_CANCEL":
                return Gateways.close(p, action.equals("PAY_FAIL") ? "failed" : "cancelled");
            case "PREMIUM_PRODUCT_FEATURES":
            case "PREMIUM_PRODUCT_COMBO_FEATURES":
                return Catalogue.features(p.getOrDefault("sku", ""));
            case "PREMIUM_REPORTS":
                return Catalogue.reports(p);
            case "ADD_REVIEW":
                return Catalogue.addReview(p);
            case "PRODUCT_PRICE":
                return Consult.price(p) != null ? Consult.price(p) : Catalogue.price(p);
            case "CART_COUPON":
                return Catalogue.coupon(p);
            case "CART_PRODUCT_CHECK":
                return Catalogue.cartCheck(p);
            case "CHECK_REPORT_PURCHASE":
                return reportPurchased(p);
            case "CHECK_SUBSCRIPTION_STATUS":
                return subscriptionStatus(p);
            case "SUPREQ":
                return support(p);
            case "FULL-HORO":
                return Astro.fullHoroscope(Astro.profile(p));
            case "PORUTHAM":
                return Astro.porutham(p);
            case "DAILY_PREDICTIONS":
                return Astro.dailyPredictions(Astro.profile(p), p);
            case "PANCHANGA_MUHURTHA":
                return Astro.panchangaMuhurtha(Astro.profile(p), p);
            case "REQUEST_TOKEN_PLACEHOLDER":
                return rewardPoints(p);
            case "CASHBACK_API":
            default:
                return cashbackApi(p);
        }
    }

    // ---- users and profiles ----

    static JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(u.get("email").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject register(Map<String, String> p, boolean login) {
        String email = p.getOrDefault("email", "");
        JsonObject user = userByEmail(email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userid", String.valueOf(1000 + users.size() + 1));
            user.addProperty("email", email);
            user.addProperty("redeempoints", 0);
            users.put(user.get("userid").getAsString(), user);
        }
        user.addProperty("registration_token", p.getOrDefault("registration_token", ""));
        String userId = user.get("userid").getAsString();
        // The profiles kept under the id the device had before (an anonymous one) move to this user.
        String before = p.getOrDefault("user_id", "");
        for (JsonObject prof : profiles.values()) {
            if (!before.isEmpty() && before.equals(prof.get("owner").getAsString())) {
                prof.addProperty("owner", userId);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("userid", userId);
        out.add("redeempoints", user.get("redeempoints"));
        if (login) {
            JsonArray list = new JsonArray();
            for (JsonObject prof : profiles.values()) {
                if (userId.equals(prof.get("owner").getAsString())) {
                    list.add(prof.get("profile").getAsJsonObject().toString());
                }
            }
            out.add("profiles", list);
        }
        return out;
    }

    /** Keeps a profile (the app's place JSON) once; the same person sent again keeps its id. */
    static JsonObject addProfile(String input, String owner) {
        JsonObject out = new JsonObject();
        JsonObject profile;
        try {
            profile = JsonParser.parseString(input == null ? "" : input).getAsJsonObject();
        } catch (RuntimeException e) {
            out.addProperty("status", "error");
            out.addProperty("message", "input is not a profile");
            return out;
        }
        String key = Astro.profileKey(profile);
        JsonObject stored = profiles.get(key);
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("profile_id", String.valueOf(profiles.size() + 1));
            stored.addProperty("owner", "");
            profiles.put(key, stored);
        }
        stored.add("profile", profile);
        if (owner != null && !owner.isEmpty()) {
            stored.addProperty("owner", owner);
        }
        out.addProperty("status", "success");
        out.addProperty("profile_id", stored.get("profile_id").getAsString());
        out.addProperty("profiles", profiles.size());
        return out;
    }

    /** Drops a kept profile (the app's place JSON); status "0" once it is no longer kept. */
    static JsonObject deleteProfile(String input) {
        JsonObject out = new JsonObject();
        try {
            profiles.remove(Astro.profileKey(JsonParser.parseString(input == null ? "" : input).getAsJsonObject()));
            out.addProperty("status", "0");
        } catch (RuntimeException e) {
            out.addProperty("status", "1");
            out.addProperty("message", "input is not a profile");
        }
        return out;
    }

    static JsonObject storedProfile(JsonObject profile) {
        return profiles.get(Astro.profileKey(profile));
    }

    // ---- orders ----

    private static JsonArray purchaseHistory(Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        String email = p.getOrDefault("email", "");
        String since = p.getOrDefault("last_updated_date", "");
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            boolean mine = (!userId.isEmpty() && userId.equals(o.get("user_id").getAsString()))
                    || (!email.isEmpty() && email.equalsIgnoreCase(o.get("email").getAsString()));
            if (mine && (since.isEmpty() || o.get("updated").getAsString().compareTo(since) > 0)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject reportPurchased(Map<String, String> p) {
        String sku = p.getOrDefault("sku", "");
        String profile = p.getOrDefault("profile", "");
        String key = "";
        try {
            key = Astro.profileKey(JsonParser.parseString(profile).getAsJsonObject());
        } catch (RuntimeException ignored) {
            // not a profile: no order can match it
        }
        boolean bought = false;
        for (JsonObject o : orders) {
            if (o.get("user_id").getAsString().equals(p.getOrDefault("user_id", "")) && o.get("product_type").getAsString().equals(sku)
                    && o.get("paid").getAsBoolean() && o.get("profile_key").getAsString().equals(key)) {
                bought = true;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", bought ? "1" : "0");
        out.addProperty("sku", sku);
        return out;
    }

    private static JsonObject subscriptionStatus(Map<String, String> p) {
        String sku = p.getOrDefault("sku", "");
        boolean active = false;
        for (JsonObject o : orders) {
            if (o.get("product_type").getAsString().equals(sku) && o.get("paid").getAsBoolean()
                    && (o.get("user_id").getAsString().equals(p.getOrDefault("user_id", ""))
                    || o.get("email").getAsString().equalsIgnoreCase(p.getOrDefault("email", "")))) {
                active = true;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("sku", sku);
        out.addProperty("status", active ? "active" : "inactive");
        out.addProperty("isSubscribed", active);
        return out;
    }

    // ---- support, rewards, cashback ----

    private static JsonObject support(Map<String, String> p) {
        JsonObject out = new JsonObject();
        if (p.getOrDefault("email", "").isEmpty() || p.getOrDefault("query", "").isEmpty()) {
            out.addProperty("error", 1);
            out.addProperty("message", "Please give your e-mail and your question.");
            return out;
        }
        JsonObject req = new JsonObject();
        for (String k : new String[]{"name", "email", "phone", "query"}) {
            req.addProperty(k, p.getOrDefault(k, ""));
        }
        req.addProperty("image_bytes", p.getOrDefault("image", "").length() * 3 / 4);
        req.addProperty("ticket", supportRequests.size() + 1);
        supportRequests.add(req);
        out.addProperty("error", 0);
        out.addProperty("message", "Thank you " + p.getOrDefault("name", "") + ", your request #" + supportRequests.size()
                + " has been received. We will write to " + p.get("email") + ".");
        return out;
    }

    private static JsonObject rewardPoints(Map<String, String> p) {
        JsonObject user = userByEmail(p.getOrDefault("email", ""));
        JsonObject out = new JsonObject();
        int points = 0;
        if (user != null) {
            points = user.get("redeempoints").getAsInt();
            String day = p.getOrDefault("currentDate", "");
            if ("1".equals(p.get("isFirstOpen")) && !day.equals(user.has("pointsDay") ? user.get("pointsDay").getAsString() : "")) {
                points++;
                user.addProperty("redeempoints", points);
                user.addProperty("pointsDay", day);
            }
        }
        out.addProperty("redeempoints", points);
        return out;
    }

    static JsonObject cashbackApi(Map<String, String> p) {
        String email = p.getOrDefault("email", "").toLowerCase(Locale.ROOT);
        List<JsonObject> entries = cashback.computeIfAbsent(email, k -> new ArrayList<>());
        JsonObject out = new JsonObject();
        if ("add_cashback".equals(p.get("action"))) {
            double amount;
            try {
                amount = Double.parseDouble(p.getOrDefault("amount", "0"));
            } catch (NumberFormatException e) {
                out.addProperty("status", "error");
                out.addProperty("message", "amount is not a number");
                return out;
            }
            if (email.isEmpty() || amount + total(entries) < 0) {
                out.addProperty("status", "error");
                out.addProperty("message", email.isEmpty() ? "no e-mail" : "not enough balance");
                out.addProperty("total", total(entries));
                return out;
            }
            JsonObject e = new JsonObject();
            e.addProperty("amount", amount);
            e.addProperty("reason", p.getOrDefault("reason", ""));
            e.addProperty("date", p.getOrDefault("date", today()));
            entries.add(e);
            out.addProperty("status", "success");
        }
        out.addProperty("total", total(entries));
        out.addProperty("expireDate", entries.isEmpty() ? "" : plusDays(entries.get(entries.size() - 1).get("date").getAsString(), 90));
        return out;
    }

    private static double total(List<JsonObject> entries) {
        double t = 0;
        for (JsonObject e : entries) {
            t += e.get("amount").getAsDouble();
        }
        return Math.round(t * 100) / 100.0;
    }

    // ---- helpers ----

    static String md5(String s) {
        return hash("MD5", s);
    }

    static String hash(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (d.length * 2) + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    private static String plusDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date d = f.parse(date.length() >= 10 ? date.substring(0, 10) : date);
            return f.format(new Date(d.getTime() + days * 86_400_000L));
        } catch (Exception e) {
            return "";
        }
    }
}

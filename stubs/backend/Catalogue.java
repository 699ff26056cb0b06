// Stand-in for the app's product side of its backend (see BackendServer): the reports on sale, their
// features and prices, and cart coupons (PREMIUM_PRODUCT_FEATURES, PREMIUM_PRODUCT_COMBO_FEATURES,
// PRODUCT_PRICE, CART_COUPON, CART_PRODUCT_CHECK).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

    private Catalogue() {
    }

    /** sku -> name, price (INR), pages. */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("LI", new Object[]{"In-depth Horoscope", 999, 120});
        PRODUCTS.put("CP", new Object[]{"Career Horoscope", 699, 60});
        PRODUCTS.put("WL", new Object[]{"Wealth Horoscope", 699, 60});
        PRODUCTS.put("SM", new Object[]{"Marriage Matching", 499, 30});
        PRODUCTS.put("CU", new Object[]{"Couples Horoscope", 599, 40});
        PRODUCTS.put("ST", new Object[]{"Saturn Transit Report", 399, 25});
        PRODUCTS.put("JT", new Object[]{"Jupiter Transit Report", 399, 25});
        PRODUCTS.put("CMLT", new Object[]{"Life Time Combo", 1999, 260});
        PRODUCTS.put("dailypredictions_1month", new Object[]{"Daily predictions - 1 Month", 99, 0});
        PRODUCTS.put("dailypredictions_6month", new Object[]{"Daily predictions - 6 Month", 499, 0});
        PRODUCTS.put("dailypredictions_1year", new Object[]{"Daily predictions - 1 Year", 899, 0});
    }

    private static final String[] TRANSIT = {"ST", "JT"};
    private static final String[] COMBO = {"CMLT"};
    /** The daily-predictions plans: priced here, sold as subscriptions, in none of the report lists. */
    private static final String[] PLANS = {"dailypredictions_1month", "dailypredictions_6month", "dailypredictions_1year"};
    private static final String[] COMBO_SET = {"LI", "CP", "WL"};
    static final Map<String, java.util.List<JsonObject>> reviews = new LinkedHashMap<>();

    private static String group(String sku) {
        return java.util.Arrays.asList(TRANSIT).contains(sku) ? "transit" : java.util.Arrays.asList(COMBO).contains(sku) ? "combo"
                : java.util.Arrays.asList(PLANS).contains(sku) ? "subscription" : "reports";
    }

    /** In rupees whatever the currency asked: the app converts each amount for a foreign user (getPaymentAmount). */
    private static int price(String sku) {
        return (int) PRODUCTS.get(sku)[1];
    }

    private static double avg(String sku) {
        java.util.List<JsonObject> list = reviews.getOrDefault(sku, java.util.Collections.emptyList());
        double sum = 0;
        for (JsonObject r : list) {
            sum += r.get("rating").getAsDouble();
        }
        return list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0;
    }

    private static int sold(String sku) {
        int n = 0;
        for (JsonObject o : Routes.orders) {
            n += sku.equals(o.get("product_type").getAsString()) && o.get("paid").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    private static JsonObject imagePath(String sku) {
        JsonObject image = new JsonObject();
        image.addProperty("square", "https://apps.horoscope.example/images/" + sku.toLowerCase(Locale.ROOT) + "_square.png");
        image.addProperty("wide", "https://apps.horoscope.example/images/" + sku.toLowerCase(Locale.ROOT) + "_wide.png");
        return image;
    }

    private static JsonArray languages() {
        JsonArray langs = new JsonArray();
        for (String l : new String[]{"English", "Marathi", "Hindi"}) {
            langs.add(l);
        }
        return langs;
    }

    /** One product as the reports lists read it. */
    static JsonObject item(String sku) {
        Object[] p = PRODUCTS.get(sku);
        int price = price(sku);
        JsonObject o = new JsonObject();
        o.addProperty("sku", sku);
        o.addProperty("type", group(sku).equals("combo") ? "combo" : "single");
        o.addProperty("name", (String) p[0]);
        o.addProperty("description", p[0] + ", made from your date, time and place of birth.");
        o.addProperty("authentic", "Vedic");
        o.addProperty("pages", (int) p[2]);
        o.addProperty("pagesintext", p[2] + " pages");
        o.add("availableLanguages", languages());
        o.addProperty("availablelangs", String.join(",", new String[]{"English", "Marathi", "Hindi"}));
        o.add("imagePath", imagePath(sku));
        o.addProperty("avg", avg(sku));
        o.addProperty("vedic", "1");
        o.addProperty("report_type", group(sku));
        o.addProperty("price", price);
        o.addProperty("discount", price / 10);
        o.addProperty("appDiscount", 0);
        o.addProperty("couponDiscount", 0);
        o.addProperty("soldcount", String.valueOf(sold(sku)));
        if (group(sku).equals("combo")) {
            o.addProperty("comboname", (String) p[0]);
            o.addProperty("remedies", "Remedies for each period");
            o.addProperty("prdset", String.join(",", COMBO_SET));
        }
        o.addProperty("total", price - price / 10); // what is paid: the price less its discount, for a combo too
        return o;
    }

    /** PREMIUM_REPORTS: the three lists (reports, transit, combo), each {"products": {sku: item}}. */
    static JsonObject reports(Map<String, String> p) {
        JsonObject out = new JsonObject();
        for (String g : new String[]{"reports", "transit", "combo"}) {
            JsonObject products = new JsonObject();
            for (String sku : PRODUCTS.keySet()) {
                if (group(sku).equals(g)) {
                    products.add(sku, item(sku));
                }
            }
            JsonObject list = new JsonObject();
            list.add("products", products);
            out.add(g, list);
        }
        return out;
    }

    /** ADD_REVIEW: keeps the rating and review; the product's average and reviews show it from then on. */
    static JsonObject addReview(Map<String, String> p) {
        JsonObject out = new JsonObject();
        String sku = p.getOrDefault("sku", "");
        int rating;
        try {
            rating = Integer.parseInt(p.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (!PRODUCTS.containsKey(sku) || rating < 1 || rating > 5) {
            out.addProperty("status", "error");
            out.addProperty("message", PRODUCTS.containsKey(sku) ? "rating must be 1 to 5" : "No such product: " + sku);
            return out;
        }
        JsonObject r = new JsonObject();
        r.addProperty("name", p.getOrDefault("name", ""));
        r.addProperty("comment", p.getOrDefault("review", ""));
        r.addProperty("rating", rating);
        reviews.computeIfAbsent(sku, k -> new java.util.ArrayList<>()).add(r);
        out.addProperty("status", "success");
        out.addProperty("message", "Thank you for your review");
        out.addProperty("avg_rating", avg(sku));
        return out;
    }

    static String name(String sku) {
        Object[] p = PRODUCTS.get(sku);
        return p != null ? (String) p[0] : sku.replace('_', ' ');
    }

    static JsonObject features(String sku) {
        JsonObject out = new JsonObject();
        Object[] p = PRODUCTS.get(sku);
        if (p == null) {
            out.addProperty("error", "true");
            out.addProperty("message", "No such product: " + sku);
            return out;
        }
        out.addProperty("sku", sku);
        out.addProperty("title", (String) p[0]);
        out.addProperty("productDetails", p[0] + ": a personal report of about " + p[2] + " pages made from your birth details.");
        JsonArray bullets = new JsonArray();
        bullets.add("Made from your date, time and place of birth");
        bullets.add("About " + p[2] + " pages");
        bullets.add("Delivered as a PDF in the language you choose");
        out.add("bulletPoints", bullets);
        out.addProperty("imagePath", imagePath(sku).toString());
        out.addProperty("price", String.valueOf(p[1]));
        out.addProperty("discount", String.valueOf((int) p[1] / 10));
        out.addProperty("appDiscount", "0");
        out.addProperty("couponDiscount", "0");
        out.add("availableLanguages", languages());
        out.addProperty("pages", String.valueOf(p[2]));
        // the sample report of each language, keyed as the sample screen looks it up (ENG, MAR, HIN)
        JsonObject samples = new JsonObject();
        for (JsonElement l : languages()) {
            samples.addProperty(l.getAsString().substring(0, 3).toUpperCase(Locale.ROOT), "https://apps.horoscope.example/samples/"
                    + sku.toLowerCase(Locale.ROOT) + "_" + l.getAsString().substring(0, 3).toLowerCase(Locale.ROOT) + ".pdf");
        }
        out.add("languages", samples);
        // the product page's form of the same product
        JsonObject details = item(sku);
        details.addProperty("title", (String) p[0]);
        details.addProperty("productDetails", out.get("productDetails").getAsString());
        details.addProperty("pages", String.valueOf(p[2]));
        details.addProperty("remedies", details.has("remedies") ? details.get("remedies").getAsString() : "");
        JsonArray whatsin = new JsonArray();
        for (JsonElement b : bullets) {
            JsonObject sum = new JsonObject();
            sum.addProperty("title", b.getAsString());
            sum.addProperty("desc", "");
            whatsin.add(sum);
        }
        details.add("whatsin", whatsin);
        if (group(sku).equals("combo")) {
            JsonArray set = new JsonArray();
            for (String part : COMBO_SET) {
                JsonObject ps = new JsonObject();
                ps.addProperty("sku", part);
                ps.addProperty("desc", name(part));
                set.add(ps);
            }
            details.add("comboProductSet", set);
        }
        out.add("product_details", details);
        out.addProperty("avg_rating", avg(sku));
        out.addProperty("soldcount", String.valueOf(sold(sku)));
        JsonArray revs = new JsonArray();
        for (JsonObject r : reviews.getOrDefault(sku, java.util.Collections.emptyList())) {
            revs.add(r);
        }
        out.add("reviews", revs);
        // no press or partner logos are kept here: both rows come empty
        for (String logos : new String[]{"brands", "featured"}) {
            JsonObject none = new JsonObject();
            none.add("url", new JsonArray());
            out.add(logos, none);
        }
        return out;
    }

    /**
     * CART_PRODUCT_CHECK: what adding sku for a person would clash with in the cart the app sends
     * (rows {sku, user_profile, porutham_data}): the same report for the same person (for a couple's
     * report, the same couple), a combo there for that person that holds the report, or (adding a
     * combo) its reports already there. No other profile of the user is known here, so "Profile" is
     * 0 (the app then offers to add one).
     */
    static JsonObject cartCheck(Map<String, String> p) {
        String sku = p.getOrDefault("sku", "");
        String who = who(p.getOrDefault("user_profile", ""), p.getOrDefault("porutham_data", ""));
        java.util.List<String> combo = java.util.Arrays.asList(COMBO);
        java.util.List<String> comboSet = java.util.Arrays.asList(COMBO_SET);
        boolean duplicate = false;
        boolean inCombo = false;
        StringBuilder singles = new StringBuilder();
        JsonArray cart;
        try {
            cart = JsonParser.parseString(p.getOrDefault("cart", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            cart = new JsonArray();
        }
        for (JsonElement e : cart) {
            JsonObject row = e.getAsJsonObject();
            if (!who.equals(who(Astro.str(row, "user_profile"), Astro.str(row, "porutham_data")))) {
                continue;
            }
            String there = Astro.str(row, "sku");
            duplicate |= there.equals(sku);
            inCombo |= combo.contains(there) && comboSet.contains(sku);
            if (combo.contains(sku) && comboSet.contains(there)) {
                singles.append(there).append(',');
            }
        }
        JsonObject out = new JsonObject();
        for (Object[] check : new Object[][]{{"single_duplicate_product", duplicate}, {"single_product_with_combo", inCombo}}) {
            JsonObject clash = new JsonObject();
            clash.addProperty("status", (Boolean) check[1]);
            clash.addProperty("Profile", 0);
            clash.addProperty("ProfileList", "[]");
            out.add((String) check[0], clash);
        }
        if (singles.length() > 0) {
            out.addProperty("combo_with_single_product", singles.toString());
        }
        return out;
    }

    /** Who a cart row is for: the couple its porutham data names (CU, SM), else its profile's person. */
    private static String who(String profile, String porutham) {
        String couple = person(porutham);
        return couple.startsWith("couple|") ? couple : person(profile) + "/" + couple;
    }

    /**
     * The person a profile JSON names (as the stored profiles are keyed), or the couple a porutham
     * JSON holds (its B and G names, places and birth dates and times, as the app compares them),
     * else the text itself.
     */
    private static String person(String json) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            StringBuilder couple = new StringBuilder();
            for (String key : new java.util.TreeSet<>(o.keySet())) {
                if (key.matches("[BG](Name|Birth[A-Za-z]+)")) {
                    couple.append('|').append(key.toLowerCase(Locale.ROOT)).append('=').append(Astro.str(o, key).toLowerCase(Locale.ROOT));
                }
            }
            return couple.length() > 0 ? "couple" + couple : Astro.profileKey(o);
        } catch (RuntimeException e) {
            return json.trim();
        }
    }

    static JsonObject price(Map<String, String> p) {
        String sku = p.getOrDefault("sku", "");
        JsonObject out = new JsonObject();
        Object[] prod = PRODUCTS.get(sku);
        if (prod == null) {
            out.addProperty("error", "true");
            out.addProperty("message", "No such product: " + sku);
            return out;
        }
        int base = price(sku);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("basePrice", String.valueOf(base));
        pricing.addProperty("defaultDiscount", String.valueOf(base / 10));
        pricing.addProperty("appDiscount", "0");
        pricing.addProperty("subscriptionDiscount", "0");
        pricing.addProperty("couponDiscount", String.valueOf(couponValue(p.getOrDefault("coupon_code", ""), base)
                + couponValue(p.getOrDefault("second_coupon_code", ""), base)));
        out.addProperty("sku", sku);
        out.add("pricing", pricing);
        boolean signedIn = Routes.users.containsKey(p.getOrDefault("user_id", ""))
                && !Routes.users.get(p.get("user_id")).get("email").getAsString().isEmpty();
        out.addProperty("userSignedInStatus", signedIn ? "1" : "0");
        return out;
    }

    /** A word and a number N: "FlatN" is N off, any other word (as "P10", "WELCOME10") N percent off; anything else: nothing off. */
    static int couponValue(String code, int base) {
        java.util.regex.Matcher m = COUPON.matcher(code.toUpperCase(Locale.ROOT));
        try {
            if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                return m.group(1).equals("FLAT") ? Math.min(base, n) : base * Math.min(100, n) / 100;
            }
        } catch (NumberFormatException ignored) {
            // not a coupon this server knows
        }
        return 0;
    }

    private static final java.util.regex.Pattern COUPON = java.util.regex.Pattern.compile("([A-Z]+)(\\d+)");

    /**
     * A cart coupon (CART_COUPON) in the fields both carts read: a code this server knows ("FlatN",
     * a word and N) answers status true with its ctype (Discount = N off each item, Percentage = N percent),
     * offer_value N, sku ALL, a cart-wide dtype with no minimum, and validity_till today (the legacy
     * cart refuses a coupon while today is before that date); any other code answers status false.
     */
    static JsonObject coupon(Map<String, String> p) {
        String code = p.getOrDefault("VARIABLE_COUPON", p.getOrDefault("coupon_code", "")).trim();
        String c = code.toUpperCase(Locale.ROOT);
        int off = couponValue(code, 100);
        JsonObject out = new JsonObject();
        out.addProperty("cpcode", code);
        if (off <= 0) {
            out.addProperty("status", false);
            out.addProperty("errormsg", "Invalid coupon code");
            return out;
        }
        boolean flat = c.matches("FLAT\\d+");
        out.addProperty("status", true);
        out.addProperty("ctype", flat ? "Discount" : "Percentage");
        out.addProperty("offer_value", c.replaceAll("^[A-Z]+", ""));
        out.addProperty("sku", "ALL");
        out.addProperty("dtype", "Cart");
        out.addProperty("minamount", "0");
        out.addProperty("device", "ALL");
        out.addProperty("qty", "1");
        out.addProperty("validity_till", new java.text.SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new java.util.Date()));
        out.addProperty("desc", code + ": " + off + (flat ? " off" : "% off"));
        return out;
    }

    /** A sample report: a one-page PDF naming the product and language of its file name (sku_lang.pdf). */
    static byte[] samplePdf(String file) {
        String[] parts = file.replace(".pdf", "").split("_");
        String sku = parts[0].toUpperCase(Locale.ROOT);
        String lang = parts.length > 1 ? parts[1].toUpperCase(Locale.ROOT) : "ENG";
        String text = "Sample of " + name(sku) + " (" + lang + ")";
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}

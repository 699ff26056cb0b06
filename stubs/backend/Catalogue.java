// Stand-in for the app's product side of its backend (see BackendServer): the reports on sale, their
// features and prices, and cart coupons (PREMIUM_PRODUCT_FEATURES, PREMIUM_PRODUCT_COMBO_FEATURES,
// PRODUCT_PRICE, CART_COUPON).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
        PRODUCTS.put("CMLT", new Object[]{"Life Time Combo", 1999, 260});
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
        JsonObject image = new JsonObject();
        image.addProperty("square", "https://apps.horoscope.example/images/" + sku.toLowerCase(Locale.ROOT) + "_square.png");
        image.addProperty("wide", "https://apps.horoscope.example/images/" + sku.toLowerCase(Locale.ROOT) + "_wide.png");
        out.addProperty("imagePath", image.toString());
        out.addProperty("price", String.valueOf(p[1]));
        out.addProperty("discount", String.valueOf((int) p[1] / 10));
        out.addProperty("appDiscount", "0");
        out.addProperty("couponDiscount", "0");
        JsonArray langs = new JsonArray();
        for (String l : new String[]{"English", "Marathi", "Hindi"}) {
            langs.add(l);
        }
        out.add("availableLanguages", langs);
        out.addProperty("pages", String.valueOf(p[2]));
        return out;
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
        int base = (int) prod[1];
        if ("USD".equals(p.get("currency"))) {
            base = Math.max(1, base / 83);
        }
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

    /** "FlatN": N off; "PN": N percent off; anything else: nothing off. */
    static int couponValue(String code, int base) {
        try {
            String c = code.toUpperCase(Locale.ROOT);
            if (c.startsWith("FLAT")) {
                return Math.min(base, Integer.parseInt(c.substring(4)));
            }
            if (c.startsWith("P")) {
                return base * Math.min(100, Integer.parseInt(c.substring(1))) / 100;
            }
        } catch (NumberFormatException ignored) {
            // not a coupon this server knows
        }
        return 0;
    }

    static JsonObject coupon(Map<String, String> p) {
        String code = p.getOrDefault("VARIABLE_COUPON", p.getOrDefault("coupon_code", ""));
        int off = couponValue(code, 100);
        JsonObject out = new JsonObject();
        out.addProperty("cpcode", code);
        out.addProperty("status", off > 0 ? "valid" : "invalid");
        out.addProperty("type", code.toUpperCase(Locale.ROOT).startsWith("FLAT") ? "flat" : "percent");
        out.addProperty("value", off);
        out.addProperty("sku", "ALL");
        out.addProperty("desc", off > 0 ? code + ": " + off + (code.toUpperCase(Locale.ROOT).startsWith("FLAT") ? " off" : "% off") : "This coupon is not valid");
        return out;
    }
}

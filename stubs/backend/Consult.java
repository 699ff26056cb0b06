// Stand-in for the consultation and Find-Astro API (see BackendServer, paths under /api/v1/): the
// astrologers on the panel and their services (listed by language, priced by sku), OTP requests and
// checks by phone, user registration (with the OTP of its request) and the member's languages. There
// is no SMS here: the code is printed to standard output, as a developer's SMS gateway would.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Consult {

    private Consult() {
    }

    static final Map<String, JsonObject> otpRequests = new HashMap<>();   // request id -> {phone, otp, verified}
    static final Map<String, JsonObject> astroUsers = new HashMap<>();    // phone -> user

    /** The panel: id, name, the languages they consult in, and their services (sku, name, price in INR, how it is held). */
    private static final Object[][] ASTROLOGERS = {
            {"1", "Pandit Rao", "Marathi,Hindi", new String[][]{{"CONS_CAREER", "Career consultation", "499", "call"},
                    {"CONS_MARRIAGE", "Marriage consultation", "599", "chat"}}},
            {"2", "Jyoti Kulkarni", "Marathi,English", new String[][]{{"CONS_HEALTH", "Health consultation", "399", "call"}}},
            {"3", "Suresh Iyer", "Tamil,English", new String[][]{{"CONS_FINANCE", "Finance consultation", "699", "call"}}},
    };

    /** The astrologers who consult in the language asked for (all without one), each with their services. */
    static JsonObject astrologers(Map<String, String> p) {
        String language = p.getOrDefault("language", "");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Object[] a : ASTROLOGERS) {
            if (!language.isEmpty() && !java.util.Arrays.asList(((String) a[2]).split(",")).contains(language)) {
                continue;
            }
            JsonObject astrologer = new JsonObject();
            astrologer.addProperty("id", (String) a[0]);
            astrologer.addProperty("name", (String) a[1]);
            astrologer.addProperty("language", language.isEmpty() ? ((String) a[2]).split(",")[0] : language);
            astrologer.addProperty("image", "https://api.consultations.example/images/astrologer-" + a[0] + ".png");
            com.google.gson.JsonArray services = new com.google.gson.JsonArray();
            for (String[] s : (String[][]) a[3]) {
                JsonObject service = new JsonObject();
                service.addProperty("service_id", a[0] + "-" + s[0]);
                service.addProperty("sku", s[0]);
                service.addProperty("service_name", s[1]);
                service.addProperty("price", s[2]);
                service.addProperty("consultation_type", s[3]);
                services.add(service);
            }
            astrologer.add("services", services);
            list.add(astrologer);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", list.size() > 0);
        out.addProperty("message", list.size() > 0 ? list.size() + " astrologers" : "No astrologer consults in " + language);
        out.add("data", list);
        return out;
    }

    /** PRODUCT_PRICE for a service's sku (its price in rupees, which the app converts for a foreign user; consultations take no discount), or null for another sku. */
    static JsonObject price(Map<String, String> p) {
        for (Object[] a : ASTROLOGERS) {
            for (String[] s : (String[][]) a[3]) {
                if (s[0].equals(p.get("sku"))) {
                    int base = Integer.parseInt(s[2]);
                    JsonObject pricing = new JsonObject();
                    pricing.addProperty("basePrice", String.valueOf(base));
                    for (String discount : new String[]{"defaultDiscount", "appDiscount", "subscriptionDiscount", "couponDiscount"}) {
                        pricing.addProperty(discount, "0");
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("sku", s[0]);
                    out.add("pricing", pricing);
                    return out;
                }
            }
        }
        return null;
    }

    static JsonObject serve(String method, String path, Map<String, String> p) {
        String rest = path.substring(path.indexOf("/api/v1/") + "/api/v1/".length());
        if (rest.startsWith("astrologers")) {
            return astrologers(p);
        }
        JsonObject out = new JsonObject();
        String phone = p.getOrDefault("phone", p.getOrDefault("mobile", p.getOrDefault("phoneNumber", "")));
        if (rest.contains("verify")) {
            JsonObject req = otpRequests.get(p.getOrDefault("id", p.getOrDefault("sessionId", p.getOrDefault("request_id", ""))));
            boolean ok = req != null && req.get("otp").getAsString().equals(p.getOrDefault("otp", ""));
            if (ok) {
                req.addProperty("verified", true);
            }
            out.addProperty("status", ok);
            out.addProperty("message", ok ? "OTP verified" : "Wrong OTP");
            if (ok) {
                JsonObject data = new JsonObject();
                data.addProperty("phone", req.get("phone").getAsString());
                data.addProperty("registered", astroUsers.containsKey(req.get("phone").getAsString()));
                out.add("data", data);
            }
            return out;
        }
        if (rest.startsWith("user/otp") || rest.contains("otp")) {
            if (phone.replaceAll("\\D", "").length() < 10) {
                out.addProperty("status", false);
                out.addProperty("message", "Enter a valid phone number");
                return out;
            }
            String session = p.getOrDefault("sessionId", p.getOrDefault("session_id", p.getOrDefault("id", "")));
            // a resend keeps its session and gets a new code
            String id = rest.contains("resend") && otpRequests.containsKey(session) ? session : String.valueOf(otpRequests.size() + 1);
            String salt = rest.contains("resend") ? "|" + System.nanoTime() : "";
            String otp = String.format(java.util.Locale.ROOT, "%04d", Math.abs(Routes.md5(phone + "|" + id + salt).hashCode()) % 10000);
            JsonObject req = new JsonObject();
            req.addProperty("phone", phone);
            req.addProperty("otp", otp);
            req.addProperty("verified", false);
            otpRequests.put(id, req);
            System.out.println("[backend stand-in] OTP for " + phone + ": " + otp);
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(id));
            data.addProperty("phone", phone);
            out.addProperty("status", true);
            out.addProperty("message", "OTP sent");
            out.add("data", data);
            return out;
        }
        if (rest.contains("register")) {
            if (phone.isEmpty()) {
                out.addProperty("status", false);
                out.addProperty("message", "phone missing");
                return out;
            }
            // with an OTP, the code of the request (session) it answers must match
            if (p.containsKey("otp")) {
                JsonObject req = otpRequests.get(p.getOrDefault("sessionId", p.getOrDefault("session_id", "")));
                if (req == null || !req.get("phone").getAsString().equals(phone) || !req.get("otp").getAsString().equals(p.get("otp"))) {
                    out.addProperty("status", false);
                    out.addProperty("message", "Invalid OTP");
                    return out;
                }
                req.addProperty("verified", true);
            }
            JsonObject user = astroUsers.get(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", astroUsers.size() + 1);
                user.addProperty("phone", phone);
                // the portal knows its members by phone; it stands as their login id
                user.addProperty("email", phone);
                astroUsers.put(phone, user);
            }
            for (String k : new String[]{"email", "sessionId", "session_id", "terms", "marketing", "age"}) {
                if (p.containsKey(k)) {
                    user.addProperty(k, p.get(k));
                }
            }
            String token = Routes.md5(phone + "|" + user.get("id").getAsString() + "|" + System.nanoTime());
            user.addProperty("token", token);
            out.addProperty("status", true);
            out.addProperty("message", "Registered");
            out.addProperty("token", token);
            out.addProperty("access_token", token);
            out.add("data", user);
            return out;
        }
        if (rest.contains("languages")) {
            String token = p.getOrDefault("token", "");
            JsonObject member = null;
            for (JsonObject u : astroUsers.values()) {
                if (u.has("token") && u.get("token").getAsString().equals(token)) {
                    member = u;
                }
            }
            String languages = p.getOrDefault("languages", "");
            if (member == null || languages.isEmpty()) {
                out.addProperty("status", false);
                out.addProperty("message", member == null ? "Not signed in" : "No languages");
                return out;
            }
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String l : languages.split(",")) {
                list.add(l.trim());
            }
            member.add("languages", list);
            out.addProperty("status", true);
            out.addProperty("message", "Languages updated");
            return out;
        }
        out.addProperty("status", false);
        out.addProperty("message", "No such API: " + rest);
        return out;
    }

    /** The Find-Astro web portal the app shows in a web view: its home page and the login page. */
    static String portal(String path, Map<String, String> p) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Find an astrologer</title></head><body>");
        if (path.startsWith("/terms") || path.startsWith("/privacy")) {
            boolean terms = path.startsWith("/terms");
            html.append("<h1>").append(terms ? "Terms and conditions" : "Privacy policy").append("</h1><p>")
                    .append(terms ? "Consultations are between the member and the astrologer." : "Your phone number is used to sign you in.")
                    .append("</p>");
        } else if (path.startsWith("/app/login")) {
            String phone = p.getOrDefault("phone", "");
            html.append("<h1>Sign in</h1><form method=\"post\" action=\"https://api.service.example/api/v1/user/otp\"><input name=\"phone\" value=\"")
                    .append(phone.replace("\"", "")).append("\"><button>Send OTP</button></form>");
        } else {
            html.append("<h1>Find an astrologer</h1><p>").append(astroUsers.size()).append(" members registered.</p>")
                    .append("<a href=\"/app/login\">Sign in</a>");
        }
        return html.append("</body></html>").toString();
    }
}

// Stand-in for the consultation and Find-Astro API (see BackendServer, paths under /api/v1/): OTP
// requests and checks by phone, user registration (with the OTP of its request) and the member's
// languages. There is no SMS here: the code is printed to standard output, as a developer's SMS
// gateway would.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Consult {

    private Consult() {
    }

    static final Map<String, JsonObject> otpRequests = new HashMap<>();   // request id -> {phone, otp, verified}
    static final Map<String, JsonObject> astroUsers = new HashMap<>();    // phone -> user

    static JsonObject serve(String method, String path, Map<String, String> p) {
        String rest = path.substring(path.indexOf("/api/v1/") + "/api/v1/".length());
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
            String otp = String.format("%04d", Math.abs(Routes.md5(phone + "|" + id + salt).hashCode()) % 10000);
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

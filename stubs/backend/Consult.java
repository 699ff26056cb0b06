// Stand-in for the consultation and Find-Astro API (see BackendServer, paths under /api/v1/): OTP
// requests and checks by phone, and user registration. There is no SMS here: the code is printed to
// standard output, as a developer's SMS gateway would.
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
            JsonObject user = astroUsers.get(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", astroUsers.size() + 1);
                user.addProperty("phone", phone);
                astroUsers.put(phone, user);
            }
            for (String k : new String[]{"email", "sessionId", "session_id", "terms", "age"}) {
                if (p.containsKey(k)) {
                    user.addProperty(k, p.get(k));
                }
            }
            out.addProperty("status", true);
            out.addProperty("message", "Registered");
            out.add("data", user);
            return out;
        }
        out.addProperty("status", false);
        out.addProperty("message", "No such API: " + rest);
        return out;
    }

    /** The Find-Astro web portal the app shows in a web view: its home page and the login page. */
    static String portal(String path, Map<String, String> p) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Find an astrologer</title></head><body>");
        if (path.startsWith("/app/login")) {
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

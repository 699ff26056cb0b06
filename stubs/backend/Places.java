// Stand-in for the places and timezone services the app calls (see BackendServer): place search over a
// small list of cities, the time zone of a point (India's zone inside India, otherwise the zone of its
// longitude) and the country of a caller.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class Places {

    private Places() {
    }

    /** name, state, country, country code, lat, lng */
    private static final Object[][] CITIES = {
            {"Mumbai", "Maharashtra", "India", "IN", 19.076, 72.8777}, {"Pune", "Maharashtra", "India", "IN", 18.5204, 73.8567},
            {"Nagpur", "Maharashtra", "India", "IN", 21.1458, 79.0882}, {"Nashik", "Maharashtra", "India", "IN", 19.9975, 73.7898},
            {"Aurangabad", "Maharashtra", "India", "IN", 19.8762, 75.3433}, {"Kolhapur", "Maharashtra", "India", "IN", 16.705, 74.2433},
            {"Delhi", "Delhi", "India", "IN", 28.7041, 77.1025}, {"Bengaluru", "Karnataka", "India", "IN", 12.9716, 77.5946},
            {"Chennai", "Tamil Nadu", "India", "IN", 13.0827, 80.2707}, {"Kolkata", "West Bengal", "India", "IN", 22.5726, 88.3639},
            {"Hyderabad", "Telangana", "India", "IN", 17.385, 78.4867}, {"Ahmedabad", "Gujarat", "India", "IN", 23.0225, 72.5714},
            {"Panaji", "Goa", "India", "IN", 15.4909, 73.8278}, {"Kochi", "Kerala", "India", "IN", 9.9312, 76.2673},
            {"Bhubaneswar", "Odisha", "India", "IN", 20.2961, 85.8245}, {"Jaipur", "Rajasthan", "India", "IN", 26.9124, 75.7873},
            {"London", "England", "United Kingdom", "GB", 51.5074, -0.1278}, {"New York", "New York", "United States", "US", 40.7128, -74.006},
            {"Dubai", "Dubai", "United Arab Emirates", "AE", 25.2048, 55.2708}, {"Singapore", "Singapore", "Singapore", "SG", 1.3521, 103.8198},
            {"Sydney", "New South Wales", "Australia", "AU", -33.8688, 151.2093}, {"Toronto", "Ontario", "Canada", "CA", 43.6532, -79.3832},
    };

    static JsonObject search(Map<String, String> p) {
        String q = p.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        boolean wide = "true".equals(p.get("gdata"));
        String country = p.getOrDefault("country", "none");
        JsonArray list = new JsonArray();
        for (Object[] c : CITIES) {
            String name = ((String) c[0]).toLowerCase(Locale.ROOT);
            boolean countryOk = "none".equals(country) || country.isEmpty() || country.equalsIgnoreCase((String) c[3]);
            if (!q.isEmpty() && countryOk && (name.startsWith(q) || (wide && (name.contains(q)
                    || ((String) c[1]).toLowerCase(Locale.ROOT).startsWith(q))))) {
                list.add(item(c));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("isError", false);
        out.add("list", list);
        out.addProperty("list_size", list.size());
        out.addProperty("query", p.getOrDefault("query", ""));
        out.addProperty("allowed_list_size", 10);
        out.addProperty("current_nav_index", Integer.parseInt(p.getOrDefault("nav_index", "0")));
        out.addProperty("show_navigation", false);
        out.addProperty("show_pick_from_google", list.size() == 0);
        out.addProperty("token", p.getOrDefault("token", ""));
        return out;
    }

    private static JsonObject item(Object[] c) {
        JsonArray comps = new JsonArray();
        comps.add(component((String) c[0], (String) c[0], "locality"));
        comps.add(component((String) c[1], (String) c[1], "administrative_area_level_1"));
        comps.add(component((String) c[2], (String) c[3], "country"));
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", (Double) c[4]);
        loc.addProperty("lng", (Double) c[5]);
        JsonObject geometry = new JsonObject();
        geometry.add("location", loc);
        JsonObject o = new JsonObject();
        o.add("address_components", comps);
        o.add("geometry", geometry);
        o.addProperty("type", "locality");
        return o;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        o.add("types", types);
        return o;
    }

    /** Google-style answer; "timezone" is the app's "H.MMD" text (e.g. "5.30E"). */
    static JsonObject timezone(Map<String, String> p) {
        JsonObject out = new JsonObject();
        double lat;
        double lng;
        try {
            String[] ll = p.getOrDefault("location", "").split(",");
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        boolean india = lat >= 6 && lat <= 37 && lng >= 68 && lng <= 98;
        int minutes = india ? 330 : (int) Math.round(lng / 15.0) * 60;
        String id;
        if (india) {
            id = "Asia/Kolkata";
        } else {
            int h = minutes / 60;
            id = h == 0 ? "Etc/GMT" : "Etc/GMT" + (h > 0 ? "-" : "+") + Math.abs(h); // POSIX signs are inverted
        }
        out.addProperty("dstOffset", 0); // no daylight saving is known here (India has none)
        out.addProperty("rawOffset", minutes * 60);
        out.addProperty("timeZoneId", id);
        out.addProperty("timeZoneName", india ? "India Standard Time" : id);
        out.addProperty("timezone", String.format(Locale.ROOT, "%d.%02d%s", Math.abs(minutes) / 60, Math.abs(minutes) % 60, minutes < 0 ? "W" : "E"));
        out.addProperty("status", "OK");
        return out;
    }

    /** geoplugin-style country of an address: this server knows no address's country (all callers are local). */
    static JsonObject geo(Map<String, String> p) {
        JsonObject out = new JsonObject();
        out.addProperty("geoplugin_request", p.getOrDefault("ip", "127.0.0.1"));
        // Every address gets status 404 and empty country and currency fields in this stub, while
        // geoplugin answers an address it can locate with status 200 and that country's name, code
        // and currency.
        out.addProperty("geoplugin_status", 404);
        out.addProperty("geoplugin_countryCode", "");
        out.addProperty("geoplugin_countryName", "");
        out.addProperty("geoplugin_currencyCode", "");
        return out;
    }
}

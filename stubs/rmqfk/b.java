// Stand-in for the PhonePe UPI SDK's JSON helper (R8 name rmqfk.b; not served): get(json, key)
// reads a key, null when absent.
package rmqfk;

import org.json.JSONObject;

public final class b {
    public static Object get(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }
}

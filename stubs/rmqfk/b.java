// Stand-in for b, the PhonePe intent SDK's JSON helper under its R8 name (not served): get(json, key) = the key's value, or null.
package rmqfk;

import org.json.JSONObject;

public final class b {
    public static Object get(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }
}

// Stand-in for a_2, the PhonePe intent SDK's UPI-app chooser under its R8 name (not served): d = the host activity, e = the transaction response, g = the chooser dialog, h = the SDK's event tracker.
package npzhg;

import android.app.Activity;
import android.app.Dialog;

import org.json.JSONObject;

public class a_2 {
    public static class Event {
        public final String name;
        public final JSONObject values = new JSONObject();

        public Event(String name) {
            this.name = name;
        }

        public void b(Object value, String key) {
            try {
                values.put(key, value);
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    public static class Tracker {
        public final java.util.List<Event> sent = new java.util.ArrayList<>();

        public Event b(String name) {
            return new Event(name);
        }

        public void a(Event event) {
            sent.add(event);
        }
    }

    public final Activity d;
    public final JSONObject e;
    public final Dialog g;
    public final Tracker h = new Tracker();

    public a_2(Activity d, JSONObject e, Dialog g) {
        this.d = d;
        this.e = e;
        this.g = g;
    }
}

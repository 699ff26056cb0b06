// Stand-in for the PhonePe UPI SDK's UPI-app chooser (R8 name npzhg.a; not served): d the
// activity, e the transaction JSON, g the chooser dialog, h the SDK's event tracker.
package npzhg;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public Activity d;
    public Map<String, Object> e = new HashMap<>();
    public Dialog g;
    public Tracker h = new Tracker();

    /** The SDK's analytics: b(name) makes an event, a(event) records it. */
    public static class Tracker {
        public final List<Event> events = new ArrayList<>();

        public Event b(String name) {
            return new Event(name);
        }

        public void a(Event event) {
            events.add(event);
        }
    }

    /** One SDK analytics event: b(value, key) adds a value. */
    public static class Event {
        public final String name;
        public final Map<String, String> values = new HashMap<>();

        public Event(String name) {
            this.name = name;
        }

        public void b(String value, String key) {
            values.put(key, value);
        }
    }
}

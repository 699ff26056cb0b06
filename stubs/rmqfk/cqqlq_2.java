// Stand-in for the PhonePe UPI SDK's UPI-app entry (R8 name rmqfk.cqqlq; not served): get(key) a
// field, a() the app's package, objectFactory the SDK's object factory.
package rmqfk;

import java.util.HashMap;
import java.util.Map;

public class cqqlq_2 {
    public final Map<String, Object> fields = new HashMap<>();
    public String packageName;
    public ObjectFactory objectFactory;

    public Object get(String key) {
        return fields.get(key);
    }

    public String a() {
        return packageName;
    }

    /** The SDK's object factory: d(type) the object it holds for that type. */
    public static class ObjectFactory {
        public final Map<Class<?>, Object> objects = new HashMap<>();

        public Object d(Class<?> type) {
            return objects.get(type);
        }
    }
}

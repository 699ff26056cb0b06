// Stand-in for cqqlq_2, the PhonePe intent SDK's UPI-app entry under its R8 name (not served): get(key) = an attribute, a() = the app's package, objectFactory.d(type) = an SDK service.
package rmqfk;

import java.util.HashMap;
import java.util.Map;

public class cqqlq_2 {
    public interface ObjectFactory {
        Object d(Class<?> type);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final String packageName;
    public final ObjectFactory objectFactory;

    public cqqlq_2(String packageName, ObjectFactory objectFactory) {
        this.packageName = packageName;
        this.objectFactory = objectFactory;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String a() {
        return packageName;
    }
}

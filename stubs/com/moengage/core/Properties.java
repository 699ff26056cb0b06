// Stand-in for MoEngage's Properties (core): event attributes; a(value, name) adds one.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties a(Object value, String name) {
        attributes.put(name, value);
        return this;
    }
}

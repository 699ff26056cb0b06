// Stand-in for MoEngage's data handler (R8 name b): a = SDK instance; attributes set through
// data.a_2 are kept in attributes.
package com.moengage.core.internal.data;

import com.moengage.core.internal.model.SdkInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    public final SdkInstance a;
    public final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public b(SdkInstance instance) {
        this.a = instance;
    }
}

// Stand-in for Guava's TypeCapture under the shortened name of the app's build (no library holds this
// name): a subclass's type argument, captured in d.
package com.google.common.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class d<T> {
    public final Type d;

    protected d() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException(superclass + " isn't parameterized");
        }
        d = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}

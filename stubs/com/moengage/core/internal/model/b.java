// Stand-in for MoEngage's Attribute (R8 name b): name, value and type.
package com.moengage.core.internal.model;

public final class b {
    public final String a;
    public final Object b;
    public final c_2 c;

    public b(String name, Object value, c_2 type) {
        this.a = name;
        this.b = value;
        this.c = type;
    }
}

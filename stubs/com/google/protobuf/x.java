// Stand-in for protobuf-lite's x (R8 name of its Internal helper; not on the classpath): e = a proto's
// repeated-field list.
package com.google.protobuf;

public final class x {
    public interface e<E> extends java.util.List<E> {
    }
}

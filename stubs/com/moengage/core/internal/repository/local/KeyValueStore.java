// Stand-in for MoEngage's core KeyValueStore: only its log tag is read (by its log lambdas).
package com.moengage.core.internal.repository.local;

public class KeyValueStore {
    public final String tag = "Core_KeyValueStore";
}

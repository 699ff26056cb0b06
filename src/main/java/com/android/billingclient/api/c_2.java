/*
 * Abstract class with two methods, each pairing an operation object with its listener.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public abstract class c_2 {
    /**
     * Takes an a_2 operation and reports through a b listener.
     */
    public abstract void a(@NonNull a_2 operation, @NonNull b listener);
    /**
     * Takes a p operation and reports through an m listener.
     */
    public abstract void b(@NonNull p operation, @NonNull m listener);
}

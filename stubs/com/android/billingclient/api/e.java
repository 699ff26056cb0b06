// Stand-in for Play Billing's BillingClientStateListener (R8 name e): told the setup result.
package com.android.billingclient.api;

/**
 * Lacks the disconnect callback.
 */
public interface e {
    void a(g billingResult);
}

/*
 * Callback pair for a VolleyClientHelper request; whatever either method throws is caught and
 * printed by the helper.
 */
package com.alvorio.dailyhoroscope.data.network;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of a VolleyClientHelper request: the response text, or the Volley error.
 */
public interface VolleyDataListener {

    void OnServerDataCompleted(String response) throws Exception;

    void OnErrorReturned(VolleyError error) throws Exception;
}

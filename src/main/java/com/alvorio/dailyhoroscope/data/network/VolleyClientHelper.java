/*
 * Sends one form-encoded POST per getData call and hands the outcome to the single
 * VolleyDataListener fixed at construction, so every request from one helper reports to that same
 * listener. getData copies the parameters, builds a StringRequest whose two callbacks forward to
 * the listener, and enqueues it on the queue held by the application object, which must be a
 * MyApplication for the cast to succeed. asException lets other helpers report a failure as a
 * plain non-null Exception.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;

import com.alvorio.dailyhoroscope.MyApplication;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form parameters to a URL through the app's Volley queue and hands the answer to the
 * listener. An exception thrown by the listener is printed and goes no further.
 */
public class VolleyClientHelper {

    private final VolleyDataListener listener;

    public VolleyClientHelper(VolleyDataListener listener) {
        this.listener = listener;
    }

    public void getData(Context context, String url, Map<String, String> params) {
        // The copy is taken now, so changing the caller's map after getData returns does not
        // change this request's body; a null map throws here.
        final Map<String, String> postParams = new HashMap<>();
        // Volley's form encoder rejects null keys and values, so they are sent as "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postParams.put(entry.getKey() == null ? "" : entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                listener.OnServerDataCompleted(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            try {
                listener.OnErrorReturned(error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }
        };
        ((MyApplication) context.getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Gives a listener's failure as one exception: the Volley error itself, or a wrapped one.
     */
    static Exception asException(VolleyError error) {
        // A null error becomes a generic Exception, so onFailure callers never receive null.
        return error != null ? error : new Exception("request failed");
    }
}

/*
 * One of four listener kinds is stored, depending on the constructor used. linkWithCredentials
 * then runs a fixed order of steps: start the Firebase link, save the email, post the login, store
 * the returned user id and points, send the default profile, close the dialog, notify the
 * listener. Both a failed request and an unreadable reply close the dialog but notify only the
 * googleSyncListner kind; the other three get no callback on failure.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Links the user's data to the Google account just signed in: links the app's (anonymous) Firebase
 * user with the account's credential, registers the account's email with the server (rt
 * REG_LOGIN), keeps the server's user id and reward points, sends the default profile, then tells
 * the screen through whichever listener it gave.
 */
public class GoogleSync {

    public interface SyncListener {
        void onSyncComplete(String response);
    }

    public interface SyncCallback {
        void onSyncDone(String response);
    }

    public interface LinkListener {
        void onLinked(String response);
    }

    public interface SignInListener {
        void onSignIn(String response);
    }

    private final Activity activity;
    /**
     * Only the field matching the constructor used is set; the other listener fields stay null.
     */
    private SyncListener syncListener;
    private SyncCallback syncCallback;
    private LinkListener linkListener;
    private googleSyncListner resultListener;

    public GoogleSync(SyncListener listener, Activity activity) {
        this.syncListener = listener;
        this.activity = activity;
    }

    public GoogleSync(SyncCallback callback, Activity activity) {
        this.syncCallback = callback;
        this.activity = activity;
    }

    public GoogleSync(LinkListener listener, Activity activity) {
        this.linkListener = listener;
        this.activity = activity;
    }

    public GoogleSync(googleSyncListner listener, Activity activity) {
        this.resultListener = listener;
        this.activity = activity;
    }

    public void linkWithCredentials(GoogleSignInAccount account, ProgressDialog progressDialog) {
        // The link runs only when a Firebase user exists. Its result is not awaited, so the server
        // request goes out whatever the link's outcome.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().linkWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
        }
        String email = account.getEmail();
        // The email is saved before the request, so it is kept even if the request fails.
        activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("emailId", email).apply();
        Map<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("REG_LOGIN"));
        params.put("email", email);
        // The current server user id is sent with the email; the reply may replace it.
        params.put("user_id", StaticMethods.GetServerUserId(activity));
        params.put("registration_token", StaticMethods.getCurrentToken(activity));
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Each key is optional, and a missing one leaves the stored value as it was.
                    if (json.has("userid")) {
                        StaticMethods.SetServerUserId(activity, json.getString("userid"));
                    }
                    if (json.has("redeempoints")) {
                        // get().toString() stores the points as text whether the server sent a
                        // number or a string.
                        SharedPreferenceMethods.setToSharedPreference(activity, "reward_points", json.get("redeempoints").toString());
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is handled like a network error: no profile is sent
                    // and no success callback runs.
                    failed(progressDialog);
                    return;
                }
                // This runs only after any user id in the reply has been stored through
                // SetServerUserId.
                sendDefaultProfile(activity);
                dismiss(progressDialog);
                // The first non-null listener in this order is notified. resultListener.onSuccess
                // gets no response text.
                if (syncListener != null) {
                    syncListener.onSyncComplete(response);
                } else if (syncCallback != null) {
                    syncCallback.onSyncDone(response);
                } else if (linkListener != null) {
                    linkListener.onLinked(response);
                } else if (resultListener != null) {
                    resultListener.onSuccess();
                }
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                failed(progressDialog);
            }
        }).getData(activity, ServerUrls.APP_CONTROLLER, params);
    }

    private void failed(ProgressDialog progressDialog) {
        dismiss(progressDialog);
        if (resultListener != null) {
            resultListener.onError();
        }
    }

    private void dismiss(ProgressDialog progressDialog) {
        // The dialog is left alone when it is null, already hidden, or its activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /** Sends the default profile to the server (rt UPDATE_DEFAULT_PROFILE) for the signed-in user. */
    public static void sendDefaultProfile(Context context) {
        UserVarients user = StaticMethods.getDefaultUser(context);
        // With no default profile, nothing is sent.
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("UPDATE_DEFAULT_PROFILE"));
        params.put("user_id", StaticMethods.GetServerUserId(context));
        params.put("profile", user.getUserPlaceJson());
        // The reply and any error are ignored.
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
            }
        }).getData(context, ServerUrls.APP_CONTROLLER, params);
    }
}

/*
 * Watches system connectivity through a ConnectivityManager callback and hides the app's offline
 * snackbars once a cellular or Wi-Fi network is available. enable() registers this object as the
 * callback and also checks the current state at once, so a snackbar already on screen can be
 * dismissed right away.
 */
package com.alvorio.dailyhoroscope.data.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

public class ConnectionStateMonitor extends ConnectivityManager.NetworkCallback {

    private final NetworkRequest networkRequest;

    public ConnectionStateMonitor() {
        // The request lists both transports, and a network with either cellular or Wi-Fi matches,
        // so either kind triggers the callbacks.
        networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
    }

    public void enable(Context context) {
        // Any exception from the service lookup or registration, such as one from a null context,
        // is printed and swallowed, so the caller carries on without the callback.
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(networkRequest, this);
            if (NetworkStateHolder.INSTANCE.isNetworkConnected()) {
                // Two snackbar paths are cleared: the one BaseActivity manages and the shared view
                // held in StaticMethods.
                BaseActivity.hideSnackbar();
                if (StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown())
                    StaticMethods.snackbarStaticView.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAvailable(Network network) {
        // Clears the same two snackbars as enable(); the null and isShown() checks skip a shared
        // snackbar that was never created or is already gone.
        BaseActivity.hideSnackbar();
        if (StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown())
            StaticMethods.snackbarStaticView.dismiss();
    }

    @Override
    public void onLost(Network network) {
    }
}

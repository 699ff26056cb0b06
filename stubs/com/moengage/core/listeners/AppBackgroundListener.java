// Stand-in for MoEngage's AppBackgroundListener (core): told when the app goes to the background.
package com.moengage.core.listeners;

import android.content.Context;

public interface AppBackgroundListener {
    void onAppBackground(Context context);
}

package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.database.DatabaseUtils
import com.alvorio.dailyhoroscope.data.database.CartDatabase
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// The start-up jobs SplashInitJob launches for the splash screen's view model.

/** Re-checks an active subscription with the server. */
fun SplashViewModel.checkStatus() {
    if (SharedPreferenceMethods.getBoolean(context, Constants.SUBSCRIPTION_ACTIVE)) {
        CouponCodeRedemption(context).checkSubscriptionStatus()
    }
}

/** Fetches the remote parameters; RemoteConfigInitListener activates them once fetched. */
fun SplashViewModel.fetchParameters() {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    remoteConfig.fetch(100).addOnCompleteListener(RemoteConfigInitListener(remoteConfig))
}

/** Stores this install's FCM token (FcmTokenListener). */
fun SplashViewModel.fetchAddtionalParameters() {
    FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
}

/** Daily-open reward points: synced with the server, or kept locally (RewardPointsUpdater). */
fun SplashViewModel.redeemApiIntegration() {
    RewardPointsUpdater.update(this)
}

/** Number of items in the local cart. */
fun SplashViewModel.getCartItemSize(): Long {
    return DatabaseUtils.queryNumEntries(CartDatabase.getInstance(context).readableDatabase, "cartDataTable")
}

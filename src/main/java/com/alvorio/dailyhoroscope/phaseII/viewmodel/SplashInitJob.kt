/*
 * Starts the splash screen's background work and clears a stored campaign once it is more than 48
 * hours old. Three IO coroutines run the status and parameter fetches. When the preference reports
 * a first launch, it also sets up the product and coupon lists and starts a redeem call. The
 * coroutines run concurrently, each in a new scope, with no ordering among them.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun SplashInitJob(viewModelScope: SplashViewModel) {
    val context = viewModelScope.context
    // Each launch overwrites initJob, so afterwards it refers only to the most recently started
    // job.
    viewModelScope.initJob = CoroutineScope(Dispatchers.IO).launch { viewModelScope.checkStatus() }
    viewModelScope.initJob = CoroutineScope(Dispatchers.IO).launch { viewModelScope.fetchParameters() }
    viewModelScope.initJob = CoroutineScope(Dispatchers.IO).launch { viewModelScope.fetchAddtionalParameters() }
    if (SharedPreferenceMethods.isFirstLaunch(context, "isFirstAppLaunch")) {
        StaticMethods.setHighlightText(context)
        StaticMethods.setInappProducts(context)
        StaticMethods.setSubscriptionProducts(context)
        StaticMethods.setSkuProducts(context)
        StaticMethods.setCouponProducts(context)
        viewModelScope.initJob = CoroutineScope(Dispatchers.IO).launch {
            viewModelScope.redeemApiIntegration()
        }
    }
    //48 Hours
    val sdfUtc = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    val campaignRecivedTime = SharedPreferenceMethods.getFromSharedPreference(
        context,
        "campaign_received_time"
    )
    if (!campaignRecivedTime.isNullOrEmpty()) {
        val campaignRecivedDate = sdfUtc.parse(campaignRecivedTime)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = campaignRecivedDate
        // Adding 48 to HOUR moves the time forward two days, so a campaign received at 10:00
        // expires just after 10:00 two days later.
        calendar.add(Calendar.HOUR, 48)
        if (Date().after(calendar.time)) {
            SharedPreferenceMethods.removeSharedPreference(context, "campaign_name")
            SharedPreferenceMethods.removeSharedPreference(context, "campaign_received_time")
        }
    }
}

/*
 * Keeps one app-wide network-connected flag, starting false; its change callback does nothing.
 */
package com.alvorio.dailyhoroscope.data.utilities

import kotlin.properties.Delegates

object NetworkStateHolder {

    var isNetworkConnected: Boolean by Delegates.observable(false) { _, _, _ -> }
}

/*
 * Runnable that clears the cache and reloads the fragment's web view after a tab change.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

public class CacheReloadTask(private val fragment: InDepthFreeReportFragment, private val tab: String) : Runnable {

    override fun run() {
        // Skips when no tab is set or the tab is unchanged.
        if (fragment.currentTab != "" && fragment.currentTab != tab) {
            fragment.webView.clearCache(true)
            fragment.prepareReload()
            fragment.webView.reload()
        }
    }

}

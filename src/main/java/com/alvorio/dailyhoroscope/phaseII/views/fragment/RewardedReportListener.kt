/*
 * Handles a rewarded ad's reward by unlocking one report section in the web view. It first puts
 * the previously unlocked section's stored content back into the page and removes its style class.
 * It then records the new tag and content on the fragment, cuts that section's inner HTML out of
 * reportHtml, and injects it with the class added. Failures are swallowed, and onRewardHandled
 * runs afterwards either way.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

class RewardedReportListener(
    private val activity: InDepthFreeReportFragment,
    private val tag: String,
    private val content: String,
    private val contentRef: Ref.ObjectRef<String>
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val fragment = activity

        try {
            // Skipped on the first reward, when no tag or content has been stored yet.
            if (fragment.currentTag != "" && fragment.currentContent != "") {
                // Tags whose name contains TABLE use the clptable class, and all others use clp.
                val span = if (fragment.currentTag.contains("TABLE")) "clptable" else "clp"

                // Double quotes in the content are escaped so the string literal in the injected
                // script stays closed.
                val innerHTML = "document.getElementsByTagName('" + fragment.currentTag + "')[0].innerHTML = \"" + fragment.currentContent.replace(
                        "\"".toRegex(),
                        "\\\\\""
                ) + "\";"
                fragment.webView.evaluateJavascript("${innerHTML}document.getElementById('" + fragment.currentTag + "').classList.remove('" + span + "');", InDepthFreeReportFragment.JsValueCallbackF())
            }

            fragment.currentTag = tag
            fragment.currentContent = content

            var baseIndex = 0
            // For tag SEC with "<SEC>" found at index 100, the start is 100 + 3 + 2 = 105, just
            // past the opening tag, and the end is the first "</SEC>".
            baseIndex = fragment.reportHtml.indexOf("<" + fragment.currentTag + ">", baseIndex, ignoreCase = false)
            val endIndex = fragment.reportHtml.indexOf("</" + fragment.currentTag + ">", 0, false)

            // If either tag is missing, indexOf returns -1 and substring throws, so nothing is
            // injected, though currentTag and currentContent are already updated. The extracted
            // HTML is kept in contentRef, so whoever holds that reference sees the edited section.
            contentRef.element =
                fragment.reportHtml.substring(baseIndex + fragment.currentTag.length + 2, endIndex)

            val clpClass = if (fragment.currentTag.contains("TABLE")) {
                "clptable"
            } else {
                // For non-table sections, each paragraph's contents are wrapped in a span carrying
                // the clp class.
                contentRef.element = contentRef.element.replace("<p>".toRegex(), "<p><span class=\"clp\">")
                contentRef.element = contentRef.element.replace("</p>".toRegex(), "</span></p>")
                "clp"
            }

            // Backslashes are escaped first, so the backslashes added for newlines, carriage
            // returns and quotes are not doubled.
            var newHTML = "document.getElementsByTagName('" + fragment.currentTag + "')[0].innerHTML = \"" + contentRef.element
                    .replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace(
                    "\"".toRegex(), "\\\\\""
            ) + "\";"
            fragment.webView.evaluateJavascript(newHTML + "document.getElementById('" + fragment.currentTag + "').classList.add('" + clpClass + "');", InDepthFreeReportFragment.JsValueCallbackG())
        } catch (e: Exception) {}

        fragment.onRewardHandled()
    }
}

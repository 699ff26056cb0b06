/*
 * Builds a string with the evaluator's tag and the campaign's ID, stating the campaign cannot be
 * shown because of the minimum delay between showings of the same campaign; the ID is read only
 * when the function is invoked.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.meta.CampaignMeta

internal class CampaignEligibilityLog(
    private val evaluator: Evaluator,
    private val campaignMeta: CampaignMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${evaluator.tag} isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} reason: minimum delay between same campaign"
    }
}

/*
 * Formats the banner builder's tag and a possibly null image banner payload into a log message for
 * expanded banner text building; null prints as null.
 */
package com.moengage.richnotification.internal.builder

import com.moengage.richnotification.internal.models.ImageBannerPayload

internal class ExpandedImageBannerTextPayloadLogger(
    private val imageBannerBuilder: ImageBannerBuilder,
    private val template: ImageBannerPayload?
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildExpandedImageBannerText() : Template payload: $template"
    }
}

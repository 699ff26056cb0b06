/*
 * Returns a log prefix for collapsed image banner building, made from the banner builder's tag.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedImageBannerLogger(
    private val imageBannerBuilder: ImageBannerBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildCollapsedImageBanner() : "
    }
}

/*
 * Returns a log prefix for expanded image banner building, taken from the banner builder's tag.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedImageBannerEmptyLogger(
    private val imageBannerBuilder: ImageBannerBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildExpandedImageBanner() : "
    }
}

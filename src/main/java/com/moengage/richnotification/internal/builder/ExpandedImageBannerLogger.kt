/*
 * Returns a log message, under the banner builder's tag, announcing an attempt to build the
 * expanded image banner.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedImageBannerLogger(
    private val imageBannerBuilder: ImageBannerBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildExpandedImageBanner() : Will try to build image banner."
    }
}

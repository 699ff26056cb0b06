/*
 * Returns a log message, under the banner builder's tag, announcing an attempt to build expanded
 * banner text.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedImageBannerTextLogger(
    private val imageBannerBuilder: ImageBannerBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildExpandedImageBannerText() : Will try to build image banner text."
    }
}

/*
 * Returns a log message, under the banner builder's tag, saying an unknown widget in expanded
 * banner text is ignored.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedImageBannerUnknownWidgetLogger(
    private val imageBannerBuilder: ImageBannerBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${imageBannerBuilder.tag} buildExpandedImageBannerText() : Unknown widget. Ignoring"
    }
}

/*
 * Returns a fixed log prefix for collapsed stylised basic building, with no detail after the
 * method name.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedStylizedEmptyLogger(
    private val stylizedBuilder: StylizedBasicTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "RichPush_4.7.2_StylizedBasicTemplateBuilder buildCollapsedStylizedBasic() : "
    }
}

/*
 * Returns a fixed log message announcing an attempt to build the collapsed stylised basic
 * template, with its tag written inline.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedStylizedBasicLogger(
    private val stylizedBuilder: StylizedBasicTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "RichPush_4.7.2_StylizedBasicTemplateBuilder buildCollapsedStylizedBasic() : " +
                "Will try to build collapsed stylised basic template"
    }
}

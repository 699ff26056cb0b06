/*
 * Returns a fixed log message reporting that collapsed stylised basic building lacks the minimum
 * required text.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedStylizedMinTextLogger(
    private val stylizedBuilder: StylizedBasicTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "RichPush_4.7.2_StylizedBasicTemplateBuilder buildCollapsedStylizedBasic() : Does not have minimum text."
    }
}

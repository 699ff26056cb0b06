/*
 * Reports, under the timer builder's tag, that an expanded progress template lacks minimum text.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedProgressMinTextLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildExpandedProgressTemplate() : Does not have minimum text."
    }
}

/*
 * Reports, under the timer builder's tag, that an expanded timer template lacks minimum text.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedTimerMinTextLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildExpandedTimerTemplate() : Does not have minimum text."
    }
}

/*
 * Reports, under the timer builder's tag, that a collapsed timer template lacks minimum text.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedTimerMinTextLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildCollapsedTimerTemplate() : Does not have minimum text."
    }
}

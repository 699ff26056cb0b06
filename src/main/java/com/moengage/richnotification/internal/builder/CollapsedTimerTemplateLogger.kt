/*
 * Produces a log line with the timer builder's tag and its template's collapsed template, read
 * when invoked.
 */
package com.moengage.richnotification.internal.builder

internal class CollapsedTimerTemplateLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildCollapsedTimerTemplate() : Template: ${timerBuilder.template.collapsedTemplate}"
    }
}

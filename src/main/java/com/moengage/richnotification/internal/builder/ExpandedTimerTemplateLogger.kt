/*
 * Produces a log line with the timer builder's tag and the expanded template used for expanded
 * timer building.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedTimerTemplateLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildExpandedTimerTemplate() : Template: ${timerBuilder.template.expandedTemplate}"
    }
}

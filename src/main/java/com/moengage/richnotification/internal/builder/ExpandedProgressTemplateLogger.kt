/*
 * Produces a log line with the timer builder's tag and its template's expanded template, read each
 * time it is invoked.
 */
package com.moengage.richnotification.internal.builder

internal class ExpandedProgressTemplateLogger(
    private val timerBuilder: TimerTemplateBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${timerBuilder.tag} buildExpandedProgressTemplate() : Template: ${timerBuilder.template.expandedTemplate}"
    }
}

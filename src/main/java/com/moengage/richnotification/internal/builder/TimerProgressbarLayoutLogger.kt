/*
 * Formats a log message for progress bar layout selection, recording the button flag and the
 * exact-alarm permission flag captured at construction.
 */
package com.moengage.richnotification.internal.builder

internal class TimerProgressbarLayoutLogger(
    private val timerBuilder: TimerTemplateBuilder,
    private val hasButton: Boolean,
    private val hasExactAlarmPermission: Boolean
) : Function0<String> {

    override fun invoke(): String {
        return "${timerBuilder.tag} getDecoratedStyleExpandedProgressbarLayoutId() : hasButton: $hasButton, hasExactAlarmPermission: $hasExactAlarmPermission"
    }
}

/*
 * Fills the timer parts of a notification's RemoteViews: a countdown chronometer and a progress
 * bar. The data comes from a TimerTemplate and a TimerPayload. A TimerUtils built from the same
 * SDK instance resolves text color styles for the chronometer. The remaining time comes from the
 * payload's duration and expiry, and is turned into a chronometer base on the elapsedRealtime
 * clock. The progress bar is only touched when the context may schedule exact alarms. The
 * companion sets the message line limits based on decorated style, button and title, and needs no
 * builder state.
 */
package com.moengage.richnotification.internal.builder

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.model.PushPayload
import com.moengage.richnotification.R
import com.moengage.richnotification.internal.canScheduleExactAlarms
import com.moengage.richnotification.internal.getRemainingTimeMillis
import com.moengage.richnotification.internal.isDecoratedStyle
import com.moengage.richnotification.internal.models.ChronometerInfo
import com.moengage.richnotification.internal.models.TimerPayload
import com.moengage.richnotification.internal.models.TimerTemplate

internal class TimerTemplateBuilder(
    val context: Context,
    val template: TimerTemplate,
    val pushPayload: PushPayload,
    val sdkInstance: SdkInstance,
    val timerPayload: TimerPayload
) {

    /**
     * Tag prefix used in this builder's own log lines and by the timer logger classes.
     */
    internal val tag = "RichPush_4.7.2_TimerTemplateBuilder"

    /**
     * One TimerUtils per builder, created from the same SDK instance and used for color style
     * lookups.
     */
    val timerUtils = TimerUtils(sdkInstance)

    /**
     * Sets the chronometer to countdown mode and applies its color first, so these settings hold
     * even when a missing format or no remaining time leaves it hidden.
     */
    fun addChronometer(views: RemoteViews, style: ChronometerInfo) {
        views.setChronometerCountDown(
            R.id.moEChronometer, true
        )

        val colorStyle = timerUtils.getColorStyle(style.textStyle)
        // getColorStyle may return null or a style without a color; only a non-blank color is
        // parsed, and Color.parseColor throws on an unreadable value.
        if (colorStyle?.color.isNullOrBlank().not()) {
            val color = Color.parseColor(colorStyle?.color)
            views.setTextColor(R.id.moEChronometer, color)
        }

        // An unknown formatKey yields null, and then the chronometer is never started or made
        // visible.
        val format = TimeFormatPatterns.timeFormats[style.timeFormat.formatKey]
        if (format != null) {
            sdkInstance.logger.log {
                "$tag checkAndAddChronometer(): format: $format"
            }

            // A chronometer base lives on the elapsedRealtime timeline, so adding the remaining
            // time makes it reach zero at expiry. For example, 90000 ms remaining at an
            // elapsedRealtime of 1000000 gives a base of 1090000.
            val elapsedTimeBase = SystemClock.elapsedRealtime()
            val duration = timerPayload.timerData
            val eventDuration = getRemainingTimeMillis(duration.duration, duration.expiry)
            // When getRemainingTimeMillis returns -1, the chronometer is not started and both
            // views keep the visibility their layout declares.
            if (eventDuration != -1L) {
                views.setChronometer(R.id.moEChronometer, eventDuration + elapsedTimeBase, format, true)
                views.setViewVisibility(R.id.chronometerLayout, View.VISIBLE)
                views.setViewVisibility(R.id.moEChronometer, View.VISIBLE)
            }
        }
    }

    fun addProgressBar(views: RemoteViews) {
        // Without exact-alarm permission, the method returns early and the progress bar keeps its
        // layout visibility.
        if (!context.canScheduleExactAlarms()) {
            sdkInstance.logger.log(4) {
                "$tag buildExpandedProgressTemplate() : Does not have permission to schedule exact alarm."
            }
            return
        }
        when {
            // Any progress of 0 or more is drawn as a determinate value out of 100; for example,
            // 40 fills 40 of 100. Negative progress hides the bar with GONE, so it takes no space.
            timerPayload.progress > -1 -> {
                views.setViewVisibility(R.id.chronometerLayout, View.VISIBLE)
                views.setViewVisibility(R.id.moEProgressbar, View.VISIBLE)
                views.setProgressBar(
                    R.id.moEProgressbar,
                    100,
                    timerPayload.progress,
                    false
                )
            }
            else -> views.setViewVisibility(R.id.moEProgressbar, View.GONE)
        }
    }

    internal companion object {
        /**
         * Caps the message line count. Without a title the caps are larger, and a button lowers
         * each cap by 2.
         */
        internal fun setMessageMaxLines(
            views: RemoteViews,
            hasButton: Boolean,
            hasTitle: Boolean
        ) {
            when {
                isDecoratedStyle().not() -> {
                    // A non-decorated layout with a title forces a single message line; the early
                    // return skips nothing further.
                    if (hasTitle) {
                        views.setBoolean(R.id.message, "setSingleLine", true)
                        views.setInt(R.id.message, "setMaxLines", 1)
                        return
                    } else {
                        views.setBoolean(R.id.message, "setSingleLine", false)
                        // A non-decorated layout without a title allows multiple lines: 10 with a
                        // button, 12 without.
                        views.setInt(R.id.message, "setMaxLines", if (hasButton) 10 else 12)
                    }
                }
                else -> {
                    // Decorated style never sets setSingleLine. A title gives 2 lines regardless
                    // of the button; otherwise a button gives 9 lines and no button gives 11. For
                    // example, hasTitle false and hasButton true yields 9.
                    views.setInt(
                        R.id.message,
                        "setMaxLines",
                        when {
                            hasTitle -> 2
                            hasButton -> 9
                            else -> 11
                        }
                    )
                }
            }
        }
    }
}

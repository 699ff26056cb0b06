/*
 * Runnable that either hands three Strings to the fragment's category showReport or runs one
 * in-app pass for a tracked event. The event pass logs the event and checks d3.b, then fetches
 * campaigns by event name. It keeps those whose trigger the u0 evaluator accepts and lets the
 * controller pick one. It then builds a payload for that campaign and routes it to one of three
 * display paths. All four constructor values are cast inside run, so their required types are
 * fixed by taskType at construction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.d3
import com.moengage.inapp.internal.h4
import com.moengage.inapp.internal.i4
import com.moengage.inapp.internal.j4
import com.moengage.inapp.internal.k2
import com.moengage.inapp.internal.k3
import com.moengage.inapp.internal.k4
import com.moengage.inapp.internal.l4
import com.moengage.inapp.internal.m4
import com.moengage.inapp.internal.n4
import com.moengage.inapp.internal.o4
import com.moengage.inapp.internal.p4

/**
 * Shows InDepthFreeReportFragment's free report (taskType 0), R8-merged with a MoEngage in-app job.
 * One Runnable serves two jobs chosen by taskType, and the required argument types depend on that
 * choice. Passing the wrong types throws ClassCastException at the casts in run.
 */
public class FreeReportShowTask(
    private val receiver: Any,
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val taskType: Int
) : Runnable {

    public override fun run() {
        // Only 0 selects the fragment path; any other value runs the in-app campaign evaluation.
        when (taskType) {
            // Forward the three string arguments to the free report fragment
            0 -> {
                // The three Strings select the (jsonKey, url, title) overload of showReport. That
                // overload reloads the cache for the key, sets the heading key and loads url only
                // when it differs from the current page.
                val fragment = receiver as InDepthFreeReportFragment
                fragment.showReport(firstArg as String, secondArg as String, thirdArg as String)
                return
            }
            // Evaluate the tracked event against in-app campaigns and show the best match
            else -> {
                val context = receiver as Context
                val instance = firstArg as SdkInstance
                val event = secondArg as com.moengage.core.internal.model.l
                val listener = thirdArg as com.moengage.inapp.listeners.b
                // A new k3 is built on every run, so nothing held by it carries over from one
                // event to the next.
                val controller = k3(context, instance)
                val logger = instance.d
                val attributes = event.b
                val eventName = event.a
                // Any Throwable raised here is logged at level 1 and swallowed, so a failure never
                // leaves run.
                try {
                    com.moengage.core.internal.logger.f.c(logger, 0, h4(controller, event), 3)
                    // When d3.b returns false, nothing is evaluated or logged beyond the first
                    // message.
                    if (d3.b(context, instance)) {
                        d3.k(context, instance)
                        // Only the event name is used to look up candidates; the attributes take
                        // part later, through each trigger check.
                        val campaigns = controller.d_3.G(eventName)
                        val attributesJson = com.moengage.core.internal.data.events.h.a(attributes)
                        com.moengage.core.internal.logger.f.c(logger, 0, i4(controller, attributesJson), 3)
                        // The list keeps the order of campaigns. When no trigger matches, an empty
                        // list still goes to controller.b.
                        val eligibleCampaigns = ArrayList<com.moengage.inapp.internal.model.meta.j>()
                        for (campaign in campaigns) {
                            val trigger = campaign.d.h
                            // Campaigns without a trigger can never become eligible.
                            if (trigger != null) {
                                // A fresh evaluator is built for each campaign with a trigger.
                                val evaluator = com.moengage.inapp.internal.u0(instance)
                                // The third argument is rebuilt for each campaign from
                                // attributesJson and a_2.a(context).
                                if (evaluator.a(
                                        trigger,
                                        event,
                                        d3.c(attributesJson, com.moengage.core.internal.global.a_2.a(context))
                                    )
                                ) {
                                    eligibleCampaigns.add(campaign)
                                }
                            }
                        }
                        // Only one campaign is acted on; a null result is logged and nothing
                        // further happens.
                        val selectedCampaign = controller.b(eligibleCampaigns)
                        if (selectedCampaign == null) {
                            com.moengage.core.internal.logger.f.c(logger, 0, p4(controller), 3)
                        } else {
                            com.moengage.core.internal.logger.f.c(logger, 0, j4(controller, selectedCampaign), 3)
                            // The attributes are converted again for the payload, independently of
                            // attributesJson.
                            val payloadAttributes = com.moengage.core.internal.data.events.h.a(attributes)
                            val timestamp = com.xiaomi.push.c0.j()
                            val payload = controller.a(
                                selectedCampaign,
                                com.moengage.inapp.internal.model.t(eventName, timestamp, payloadAttributes)
                            )
                            // A null payload is logged at level 1 and ends processing for this
                            // event.
                            if (payload == null) {
                                com.moengage.core.internal.logger.f.c(logger, 1, o4(controller), 2)
                            } else if (d3.g(selectedCampaign)) {
                                com.moengage.core.internal.logger.f.c(logger, 0, k4(controller), 3)
                                k2.b(instance).g(context, selectedCampaign, payload, listener)
                            } else if (payload.g() == "SELF_HANDLED") {
                                com.moengage.core.internal.logger.f.c(logger, 0, l4(controller), 3)
                                // The cast to p is reached only for a payload whose g() equals
                                // "SELF_HANDLED".
                                controller.c(payload as com.moengage.inapp.internal.model.p, listener)
                            } else {
                                com.moengage.core.internal.logger.f.c(logger, 0, m4(controller), 3)
                                // Every remaining payload goes to controller.c.c.b with the
                                // context and the selected campaign.
                                controller.c.c.b(context, selectedCampaign, payload)
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    logger.a(1, throwable, n4(controller))
                }
                return
            }
        }
    }
}

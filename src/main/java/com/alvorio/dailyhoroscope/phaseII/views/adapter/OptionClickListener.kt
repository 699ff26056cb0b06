/*
 * Handles two kinds of click, chosen by kind, and casts target and payload to the types that kind
 * expects; a mismatch throws ClassCastException. Kind 0 reports a language row's choice to the
 * host context. Any other kind logs an "SDK_UPI_APP_STARTED" event with the app name and opens an
 * external app for a result.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import jmjou.c_2
import npzhg.a_2
import org.json.JSONObject
import rmqfk.cqqlq_2

class OptionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as LanguageAdapter.LanguageViewHolder
                val language = payload as LanguageResponse
                // Taps on a row that is being removed are ignored.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val context = holder.itemView.context
                    // "BEN" and "ORI" are reported with fixed English names instead of the item's
                    // own language text.
                    if (language.languageCode == "BEN") {
                        (context as LanguageAdapter.LanguageSelectListener).onLanguageSelected(language.languageCode, "Bengali")
                    } else if (language.languageCode == "ORI") {
                        (context as LanguageAdapter.LanguageSelectListener).onLanguageSelected(language.languageCode, "Oriya")
                    } else {
                        (context as LanguageAdapter.LanguageSelectListener).onLanguageSelected(language.languageCode, language.language)
                    }
                }

            }

            else -> {
                val holder = target as a_2
                val newPayload = payload as cqqlq_2
                val tracker = holder.h
                val upiStartedEvent = tracker.b("SDK_UPI_APP_STARTED")
                upiStartedEvent.b(newPayload.get("appName") as String?, "upiAppName")
                tracker.a(upiStartedEvent)
                val eventIntent = Intent()
                val packageName = newPayload.a()
                val service = newPayload.objectFactory.d(jmjou.b::class.java) as c_2
                // The class name comes from a string lookup keyed by the same package name, and
                // the !! throws if no entry exists.
                eventIntent.setClassName(packageName, service.b().getString(newPayload.a(), null)!!)
                eventIntent.setAction(Intent.ACTION_VIEW)
                // The data URI is the "redirectURL" field of the "data" object read from holder.e.
                eventIntent.setData(Uri.parse(rmqfk.b.get(holder.e.get("data") as JSONObject?, "redirectURL") as String?))
                (newPayload.objectFactory.d(jmjou.b::class.java) as c_2).e("f2aa8191-1945-4b84-a511-6bdae6556280", newPayload.a())
                // g is dismissed before the activity starts, and the result comes back under
                // request code 1234.
                holder.g.dismiss()
                holder.d.startActivityForResult(eventIntent, 1234)
            }
        }
    }
}

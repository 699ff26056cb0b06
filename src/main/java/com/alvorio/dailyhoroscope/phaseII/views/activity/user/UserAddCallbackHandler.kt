/*
 * Implements five callback interfaces on one object holding an untyped target, and each method
 * casts that target to the type its interface needs. An instance must only be used through the
 * interface matching its target, or the cast throws ClassCastException. The cursor grouping fills
 * a map, sync completion drives UserAddActivity, and the remaining methods hand work to the target
 * object.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.database.Cursor
import android.view.View
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import io.sentry.c2
import io.sentry.e2
import java.util.HashSet

// Shared callback; each implemented interface is used with its own target type.
class UserAddCallbackHandler(private val target: Any) :
    GoogleSync.SyncCallback,
    com.google.android.datatransport.runtime.scheduling.persistence.y.a<Any?, Any?>,
    com.google.android.datatransport.runtime.synchronization.a.a<Any?>,
    com.google.firebase.inappmessaging.internal.z0.b,
    e2.a {

    // Groups the cursor rows (key, name, value) into the target map.
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        val valuesByKey = target as MutableMap<Long, MutableSet<Any>>
        val cursor: Cursor = input as Cursor
        // Rows are read from the cursor's current position to its end; column 0 is the key, and
        // columns 1 and 2 become one entry in that key's set.
        while (cursor.moveToNext()) {
            val key = cursor.getLong(0)
            var set: MutableSet<Any>? = valuesByKey[key]
            // The first row for a key creates its set, so keys with no rows get no entry in the
            // map.
            if (set == null) {
                set = HashSet()
                valuesByKey[key] = set
            }
            set.add(
                com.google.android.datatransport.runtime.scheduling.persistence.y.b(
                    cursor.getString(1),
                    cursor.getString(2)
                )
            )
        }
        return null
    }

    override fun onSyncDone(s: String) {
        val activity = target as UserAddActivity
        activity.binding!!.progressUser.visibility = View.VISIBLE
        // A null or empty language code is passed on as an empty string.
        val lang = when {
            CurrentSelectedStaticVariables.languageCode == null -> ""
            CurrentSelectedStaticVariables.languageCode == "" -> ""
            else -> CurrentSelectedStaticVariables.languageCode
        }
        activity.setLanguage(lang)
    }

    override fun c(bytes: ByteArray) {
        val transport = target as com.google.android.datatransport.h
        val event = com.google.android.datatransport.a(
            bytes,
            com.google.android.datatransport.e.DEFAULT,
            null
        )
        (transport as com.google.android.datatransport.runtime.v).a(event, androidx.datastore.preferences.protobuf.m0())
    }

    override fun execute(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.d).C()
    }

    override fun a(event: c2) {
        (target as io.sentry.k0).t(c2())
    }
}

/*
 * Reads a cached JSON string from preferences and, through the one generic read, maps each product
 * entry with Gson into ReportResponse or ComboResponse. The two public methods wrap the list in
 * their ReportResult and turn any thrown exception into Error.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

import android.content.Context
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.google.gson.Gson
import org.json.JSONObject

class ReportsRepositoryImpl(val context: Context) : ReportsRepository {

    /**
     * The cached JSON is {"products":{SKU:{...}}}; each entry becomes one ReportResponse, in the
     * order the JSON lists them.
     */
    override fun getReports(prefKey: String): ReportResult {
        return try {
            // The elvis return leaves getReports at once with an empty-message Error when read
            // finds nothing cached.
            ReportResult.Success(read(prefKey, ReportResponse::class.java) ?: return ReportResult.Error(""))
        } catch (e: Exception) {
            ReportResult.Error(e.toString())
        }
    }

    override fun getCombos(prefKey: String): ReportResult {
        return try {
            ReportResult.ComboSuccess(read(prefKey, ComboResponse::class.java) ?: return ReportResult.Error(""))
        } catch (e: Exception) {
            ReportResult.Error(e.toString())
        }
    }

    /** The cached list's entries as [type], or null when nothing is cached. */
    private fun <T> read(prefKey: String, type: Class<T>): List<T>? {
        val json = SharedPreferenceMethods.getFromSharedPreference(context, prefKey)
        if (json == "") return null
        val cached = JSONObject(json)
        // Without a "products" wrapper, the top-level object is taken as the SKU map itself.
        val products = cached.optJSONObject("products") ?: cached
        val gson = Gson()
        val items = ArrayList<T>()
        val keys = products.keys()
        while (keys.hasNext()) {
            // Entries whose value is not an object are skipped.
            val item = products.optJSONObject(keys.next()) ?: continue
            items.add(gson.fromJson(item.toString(), type))
        }
        return items
    }
}

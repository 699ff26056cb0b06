package com.alvorio.dailyhoroscope.phaseII.di.repository

import android.content.Context
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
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
            val json = SharedPreferenceMethods.getFromSharedPreference(context, prefKey)
            if (json == "") return ReportResult.Error("")
            val cached = JSONObject(json)
            val products = cached.optJSONObject("products") ?: cached
            val gson = Gson()
            val reports = ArrayList<ReportResponse>()
            val keys = products.keys()
            while (keys.hasNext()) {
                val item = products.optJSONObject(keys.next()) ?: continue
                reports.add(gson.fromJson(item.toString(), ReportResponse::class.java))
            }
            ReportResult.Success(reports)
        } catch (e: Exception) {
            ReportResult.Error(e.toString())
        }
    }
}

/*
 * Both lookups take the preference key holding the JSON and return a ReportResult for the caller
 * to branch on.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

/**
 * Report lists read from the product JSON the reports screen caches in preferences
 * ("reportsJsonData", "transitJsonData", "comboJsonData").
 */
interface ReportsRepository {
    fun getReports(prefKey: String): ReportResult
    fun getCombos(prefKey: String): ReportResult
}

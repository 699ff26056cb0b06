/*
 * Callers branch on the subclass: Success holds reports, ComboSuccess holds combos, and Error
 * holds exception text or an empty message when nothing is cached.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse

/**
 * Outcome of loading a report list from the cached product JSON.
 */
sealed class ReportResult {
    class Success(val data: List<ReportResponse>) : ReportResult()
    class ComboSuccess(val data: List<ComboResponse>) : ReportResult()
    class Error(val message: String) : ReportResult()
}

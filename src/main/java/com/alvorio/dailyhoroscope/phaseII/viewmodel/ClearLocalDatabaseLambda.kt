/*
 * Clears all local data in the AppDatabase held by the launcher view model's database LiveData.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.database.AppDatabase

class ClearLocalDatabaseLambda(
    private val launcherViewModel: LauncherViewModel
) {
    suspend operator fun invoke() {
        (launcherViewModel.database.value as AppDatabase)?.clearAllData()
    }
}

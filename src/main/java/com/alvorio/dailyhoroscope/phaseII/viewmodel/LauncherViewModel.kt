/*
 * Launcher view model with its own coroutine scope on a SupervisorJob, so one failing job does not
 * cancel the others. Jobs are moved to the IO dispatcher, and the scope is cancelled in onCleared.
 * The database is opened lazily, on first use of database.value.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Home-screen housekeeping: on creation it resets the selected service and checks the
 * subscription; the launcher dialog clears the local database through it.
 */
class LauncherViewModel(@JvmField val context: Context) : ViewModel(), LifecycleObserver {
    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val database: Lazy<AppDatabase> = lazy { AppDatabase.getInstance(context) }

    init {
        coroutineScope.launch(Dispatchers.IO) {
            // Both steps run one after the other on one IO coroutine, started from init as soon as
            // the view model is created.
            LauncherResetLambda()
            CheckSubscriptionStatusLambda(this@LauncherViewModel)()
        }
    }

    /** Drops every profile and cached prediction kept on the device. */
    fun clearLocalDatabase() {
        coroutineScope.launch(Dispatchers.IO) { ClearLocalDatabaseLambda(this@LauncherViewModel)() }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any reset, subscription check or clearing still running when the view
        // model is cleared.
        coroutineScope.cancel()
    }
}

package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel(val context: Context) : ViewModel(), LifecycleObserver {
    var initJob: Job? = null
    val isSignedUser: Boolean = StaticMethods.isSignedUser()

    init {
        // This scope is not viewModelScope, so nothing cancels the job except the explicit cancel
        // in onCleared.
        initJob = CoroutineScope(Dispatchers.IO).launch {
            SplashInitJob(this@SplashViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
    }
}

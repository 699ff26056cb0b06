package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * View model of the horoscope web pages (in-depth, career, wealth). The pages load their content
 * themselves; the view model only carries the application context.
 */
class HoroscopeViewModel(val context: Context) : ViewModel(), LifecycleObserver

/*
 * Resolves the lazy owner on each invoke and returns its default ViewModel creation extras,
 * falling back to CreationExtras.Empty.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class CreationExtrasSupplier(private val ownerLazy: Lazy<*>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The cast throws ClassCastException if the lazy value is not a ViewModelStoreOwner, and
        // no fallback covers that case.
        val owner = ownerLazy.value as ViewModelStoreOwner
        val defaultCreationExtras = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        return defaultCreationExtras ?: CreationExtras.Empty
    }
}

/*
 * Supplies view-model creation extras from a lazily resolved owner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LazyCreationExtrasLambda(private val lazy: Lazy<Any?>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy on first call; a value that is not an owner throws
        // ClassCastException.
        val owner: ViewModelStoreOwner = lazy.value as ViewModelStoreOwner
        val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get empty extras.
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }

}

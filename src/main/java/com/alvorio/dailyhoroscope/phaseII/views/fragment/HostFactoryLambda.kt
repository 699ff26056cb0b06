/*
 * Picks the ViewModel factory at invoke time: the lazily resolved host owner's default factory
 * when it offers one, otherwise the default factory of fragment f. Resolving the lazy inside
 * invoke defers the owner lookup until a factory is first requested.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class HostFactoryLambda (
    private val f: Fragment,
    private val ownerLazy: Lazy<*>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws ClassCastException when the lazy value is not a ViewModelStoreOwner.
        val hostViewModelStoreOwner = ownerLazy.value as ViewModelStoreOwner
        return when (hostViewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> {
                hostViewModelStoreOwner.defaultViewModelProviderFactory
                    ?: f.defaultViewModelProviderFactory
            }
            else -> {
                f.defaultViewModelProviderFactory
            }
        }
    }
}

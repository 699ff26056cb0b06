/*
 * Builds the ViewModelProvider.Factory for a ViewModel owned by a lazily resolved store owner. It
 * prefers the owner's default factory and falls back to the fragment's.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class FragmentFactoryLambda(
    private val f: Fragment,
    private val ownerLazy: Lazy<*>

) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value as ViewModelStoreOwner
        // An owner without HasDefaultViewModelProviderFactory, or one whose factory is null, gets
        // f's default factory instead.
        return when (owner) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
            else ->
                f.defaultViewModelProviderFactory
        }
    }
}

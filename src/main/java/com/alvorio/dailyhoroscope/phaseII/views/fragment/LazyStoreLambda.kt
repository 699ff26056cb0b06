/*
 * Returns the view-model store of the lazily resolved owner, resolving the lazy on the first call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyStoreLambda(private val lazy: Lazy<Any?>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = lazy.value as ViewModelStoreOwner
        return owner.viewModelStore
    }

}

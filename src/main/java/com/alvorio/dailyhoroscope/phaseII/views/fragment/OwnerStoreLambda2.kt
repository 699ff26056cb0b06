/*
 * Turns the parent-fragment lambda into an owner producer; the cast works because Fragment
 * implements ViewModelStoreOwner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreLambda2(private val fragmentLambda: ParentFragmentLambda) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragmentLambda.invoke() as ViewModelStoreOwner
    }

}

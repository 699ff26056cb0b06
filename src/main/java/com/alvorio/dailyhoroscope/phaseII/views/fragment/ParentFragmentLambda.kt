/*
 * Returns the captured premium reports fragment, which OwnerStoreLambda2 casts to a view-model
 * owner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment

internal class ParentFragmentLambda(private val fragment: PremiumReportsFragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}

/*
 * Combines Hilt's view model component and factory entry-point interfaces into one abstract type
 * with no members.
 */
package com.alvorio.dailyhoroscope;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

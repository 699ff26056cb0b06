/*
 * Gathers Hilt's activity-retained component interfaces into one abstract type with no members,
 * which a single component class can implement.
 */
package com.alvorio.dailyhoroscope;

public abstract class ActivityEntryPointBase implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

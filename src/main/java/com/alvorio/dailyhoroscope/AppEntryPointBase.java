/*
 * Combines AppComponent with Hilt's application-level entry points into one abstract type that
 * declares no members of its own.
 */
package com.alvorio.dailyhoroscope;

public abstract class AppEntryPointBase implements AppComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

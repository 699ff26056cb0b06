package com.alvorio.dailyhoroscope;

/**
 * Joins AppComponent with the listed interfaces and adds no members.
 */
public abstract class AppEntryPointBase implements AppComponent, dagger.hilt.android.flags.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.internal.a_2 {
}

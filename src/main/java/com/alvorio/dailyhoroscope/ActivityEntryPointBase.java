package com.alvorio.dailyhoroscope;

/**
 * Has no body. It only combines the listed interfaces into one abstract type.
 */
public abstract class ActivityEntryPointBase implements dagger.hilt.android.components.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, dagger.hilt.internal.a_2 {
}

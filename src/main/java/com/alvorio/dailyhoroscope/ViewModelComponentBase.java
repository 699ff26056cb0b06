package com.alvorio.dailyhoroscope;

/**
 * ViewModelComponentImpl extends this. Its overridden a() map comes from these interfaces.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.c_2.b, dagger.hilt.internal.a_2 {
}

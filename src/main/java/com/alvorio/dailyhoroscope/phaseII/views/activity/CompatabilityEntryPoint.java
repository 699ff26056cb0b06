package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Declares no members. CompatabilityActivityInjector casts the component to this type.
 */
public interface CompatabilityEntryPoint {
}

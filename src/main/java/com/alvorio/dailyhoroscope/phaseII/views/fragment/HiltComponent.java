package com.alvorio.dailyhoroscope.phaseII.views.fragment;

/**
 * Component type that {@link HiltFragmentWrapper} casts its generated component to.
 */
public interface HiltComponent {}

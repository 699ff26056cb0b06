package com.alvorio.dailyhoroscope.phaseII.views.fragment;

/**
 * Declares no members. HiltFinalFragmentBase needs n() to return an instance of it.
 */
public interface InDepthFragmentComponent {
}

/*
 * An interface with no members, so it can serve only as a type marker.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentCallbacks {}

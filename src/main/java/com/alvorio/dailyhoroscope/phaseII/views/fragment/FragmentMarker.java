/*
 * Declares an empty interface, so implementing it adds only a type and no behavior.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentMarker {
}

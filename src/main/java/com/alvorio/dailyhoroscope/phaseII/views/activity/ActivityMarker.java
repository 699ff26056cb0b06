/*
 * Declares an empty interface with no methods or constants.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ActivityMarker {
}

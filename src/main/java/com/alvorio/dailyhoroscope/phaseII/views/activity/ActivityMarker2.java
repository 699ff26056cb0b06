/*
 * Empty marker interface that declares no methods.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ActivityMarker2 {
}

/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface EmptyCallback {
}

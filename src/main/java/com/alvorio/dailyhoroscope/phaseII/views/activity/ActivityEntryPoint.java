/*
 * An empty interface: it declares no methods, fields or constants.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ActivityEntryPoint {
}

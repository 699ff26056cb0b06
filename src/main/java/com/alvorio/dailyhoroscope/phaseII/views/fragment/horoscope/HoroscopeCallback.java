/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

public interface HoroscopeCallback {
}

package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

/**
 * Entry point for Hilt generated component classes.
 */
public interface HoroscopeFragmentComponent {
}

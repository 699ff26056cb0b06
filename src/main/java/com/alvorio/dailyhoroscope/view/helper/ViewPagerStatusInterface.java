/*
 * Implementers get a single call, and its Boolean argument decides whether swiping is allowed.
 */
package com.alvorio.dailyhoroscope.view.helper;

/** A screen whose pager swiping can be switched on and off. */
public interface ViewPagerStatusInterface {
    void setViewPagerStatus(Boolean enabled);
}

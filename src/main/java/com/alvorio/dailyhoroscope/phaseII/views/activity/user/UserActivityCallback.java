/*
 * Marker interface with no methods, in the user activity package.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

public interface UserActivityCallback {}

/*
 * Empty interface to which the login activity's generated component is cast during injection.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

public interface LoginComponent {
}

/*
 * Empty interface to which the add-user activity's generated component is cast during injection.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

public interface UserAddComponent {
}

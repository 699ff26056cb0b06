/*
 * Empty interface; HiltFragmentBase casts its generated component to this type before injecting.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentComponent {
}

/*
 * Callbacks from consultation screens: a result of any type, or a request to start sign-in.
 */
package com.alvorio.dailyhoroscope.view;

/**
 * Host of the consultation screens: they hand a result back, or ask the host to start Google
 * sign-in.
 */
public interface ActivityHost {

    void onResult(Object result);

    void onSignInRequired();
}

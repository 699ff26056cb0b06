/*
 * Empty marker type that the application component is cast to on startup.
 */
package com.alvorio.dailyhoroscope;

public interface AppComponent {
}

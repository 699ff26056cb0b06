/*
 * Interface with one method, applyLanguage, which takes a ChangeLanguageActivity argument.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface LanguageChangeHandler {
    void applyLanguage(ChangeLanguageActivity changeLanguageActivity);
}

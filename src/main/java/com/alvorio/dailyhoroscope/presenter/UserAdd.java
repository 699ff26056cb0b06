/*
 * Call initialize before events; each display method flags one invalid input field, named by its
 * suffix.
 */
package com.alvorio.dailyhoroscope.presenter;

/**
 * The add-profile screen as UserProfilePresenter sees it: set up its views, then wire their events.
 */
public interface UserAdd {
    void initialize();

    void events();
    void displayNameError();
    void displayNameValError();
    void displayGenderError();
    void displayDobError();
    void displayTobError();
    void displayPobError();
}

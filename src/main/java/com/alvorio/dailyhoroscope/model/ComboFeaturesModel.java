package com.alvorio.dailyhoroscope.model;

/**
 * A feature line of a combo report; the combo list keeps them per combo.
 */
public class ComboFeaturesModel {
}

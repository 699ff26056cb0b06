/*
 * Pairs a muhurtha type with its MuhurthaTimeModel periods; the list is kept by reference, not
 * copied, so later changes to it show through getData.
 */
package com.alvorio.dailyhoroscope.model;

import java.util.ArrayList;

/**
 * A muhurtha type with all its periods of the day.
 */
public class MuhurthaModel {
    private final String type;
    private final ArrayList<MuhurthaTimeModel> data;

    public MuhurthaModel(String type, ArrayList<MuhurthaTimeModel> data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public ArrayList<MuhurthaTimeModel> getData() {
        return data;
    }
}

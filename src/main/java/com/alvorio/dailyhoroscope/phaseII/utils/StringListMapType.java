package com.alvorio.dailyhoroscope.phaseII.utils;

import com.google.common.reflect.d;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/** Type holder for the stored report-status map: report id -> list of pending statuses. */
public final class StringListMapType extends d {

    public StringListMapType() {
        this.d = new TypeToken<HashMap<String, ArrayList<String>>>() {
        }.getType();
    }
}

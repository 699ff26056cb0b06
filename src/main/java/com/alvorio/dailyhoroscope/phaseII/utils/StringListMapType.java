package com.alvorio.dailyhoroscope.phaseII.utils;

import com.google.common.reflect.d;

import java.util.ArrayList;
import java.util.HashMap;

/** Type holder for the stored report-status map: report id -> list of pending statuses (in d). */
public final class StringListMapType extends d<HashMap<String, ArrayList<String>>> {
}

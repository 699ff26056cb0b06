/*
 * An immutable row of three strings fixed at construction; nothing here tells a single value from
 * a period, so that rests on whatever the caller passed as end, which getEnd returns unchanged.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * One panchanga row: its label (type) with a start value and, for periods, an end value.
 */
public class PanchangaModel {
    private final String type;
    private final String start;
    private final String end;

    public PanchangaModel(String type, String start, String end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public String getType() {
        return type;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}

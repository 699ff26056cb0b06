/*
 * An immutable pair of times kept as the strings given; nothing here parses them or checks that
 * the start comes before the end.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * One period of a muhurtha: start and end time.
 */
public class MuhurthaTimeModel {
    private final String startTime;
    private final String endTime;

    public MuhurthaTimeModel(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

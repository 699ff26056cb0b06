// Stand-in for b, R8's name for firebase-perf's Constants.TraceNames (not served).
package com.google.firebase.perf.util;

public enum b {
    APP_START_TRACE_NAME("_as"),
    ON_CREATE_TRACE_NAME("_astui"),
    ON_START_TRACE_NAME("_astfd"),
    ON_RESUME_TRACE_NAME("_asti");

    private final String name;

    b(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

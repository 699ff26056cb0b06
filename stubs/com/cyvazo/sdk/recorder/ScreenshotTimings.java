// Stand-in for the cyvazo recorder SDK's ScreenshotTimings: counts and total times of view and
// surface screenshots.
package com.cyvazo.sdk.recorder;

public final class ScreenshotTimings {
    private static int viewScreenshotCount;
    private static long viewScreenshotTimeNs;
    private static int surfaceScreenshotCount;
    private static long surfaceScreenshotTimeNs;

    public static synchronized int getViewScreenshotCount() { return viewScreenshotCount; }
    public static synchronized void setViewScreenshotCount(int value) { viewScreenshotCount = value; }
    public static synchronized long getViewScreenshotTimeNs() { return viewScreenshotTimeNs; }
    public static synchronized void setViewScreenshotTimeNs(long value) { viewScreenshotTimeNs = value; }
    public static synchronized int getSurfaceScreenshotCount() { return surfaceScreenshotCount; }
    public static synchronized void setSurfaceScreenshotCount(int value) { surfaceScreenshotCount = value; }
    public static synchronized long getSurfaceScreenshotTimeNs() { return surfaceScreenshotTimeNs; }
    public static synchronized void setSurfaceScreenshotTimeNs(long value) { surfaceScreenshotTimeNs = value; }
}

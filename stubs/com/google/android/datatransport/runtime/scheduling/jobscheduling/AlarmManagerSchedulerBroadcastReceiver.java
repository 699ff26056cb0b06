// Stand-in for datatransport's AlarmManagerSchedulerBroadcastReceiver (not served): a = R8's name for
// a static field it holds.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver extends android.content.BroadcastReceiver {
    public static int a;

    /**
     * Empty here, unlike the library's receiver, which runs the scheduled upload.
     */
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}

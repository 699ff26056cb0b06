// Stand-in for firebase-inappmessaging's MetricsLoggerClient under R8's name z0 (not served); its
// nested b is the engagement-metrics logger that takes an encoded event.
package com.google.firebase.inappmessaging.internal;

public class z0 {
    public interface b {
        void c(byte[] bytes);
    }
}

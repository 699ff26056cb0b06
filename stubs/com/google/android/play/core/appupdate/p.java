// Stand-in for Play Core 1.x's update-service client under its shortened name (not served): there is no
// Play Store service to bind to, so it holds nothing.
package com.google.android.play.core.appupdate;

public class p {
}

// Stand-in for Play Core 1.x's local update-state helper under its shortened name (not served); it holds
// nothing here.
package com.google.android.play.core.appupdate;

public class f {
}

// Stand-in for Play Core 1.x's InstallStatus (not served): the install states the app tests for.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}

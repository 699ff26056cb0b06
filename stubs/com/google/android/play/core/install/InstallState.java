// Stand-in for Play Core 1.x's InstallState (not served).
package com.google.android.play.core.install;

/**
 * Holds no download byte counts, which Play Core's InstallState also reports.
 */
public class InstallState {
    private final int installStatus;
    private final int installErrorCode;
    private final String packageName;

    public InstallState(int installStatus, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
        this.packageName = packageName;
    }

    public int installStatus() {
        return installStatus;
    }

    public int installErrorCode() {
        return installErrorCode;
    }

    public String packageName() {
        return packageName;
    }
}

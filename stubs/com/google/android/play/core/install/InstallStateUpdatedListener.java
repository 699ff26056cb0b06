// Stand-in for Play Core 1.x's InstallStateUpdatedListener (not served): a state listener for installs.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener extends com.google.android.play.core.listener.StateUpdatedListener<InstallState> {
}

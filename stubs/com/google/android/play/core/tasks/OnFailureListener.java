// Stand-in for Play Core 1.x's OnFailureListener (not served).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for Play Core 1.x's StateUpdatedListener under its shortened name (not served):
// a(state) receives each new state.
package com.google.android.play.core.listener;

public interface a_2 {
    void a(Object state);
}

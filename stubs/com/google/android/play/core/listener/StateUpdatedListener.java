// Stand-in for Play Core 1.x's StateUpdatedListener (not served):
// onStateUpdate(state) receives each new state.
package com.google.android.play.core.listener;

public interface StateUpdatedListener<StateT> {
    void onStateUpdate(StateT state);
}

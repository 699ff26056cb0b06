// Stand-in for MoEngage InApp's pausable widget (R8 name a_2), e.g. a video or timer in a campaign.
package com.moengage.inapp.internal.widgets;

public interface a_2 {
    void pause();

    void start();
}

// Stand-in for the cyvazo recorder SDK's Barrier: a countdown the screenshot tasks decrease; await()
// returns once every task has signalled.
package com.cyvazo.sdk.common.utils;

import java.util.concurrent.CountDownLatch;

public final class Barrier {
    private final CountDownLatch latch;

    public Barrier(int count) {
        this.latch = new CountDownLatch(count);
    }

    public void decrease() {
        latch.countDown();
    }

    public void await() throws InterruptedException {
        latch.await();
    }
}

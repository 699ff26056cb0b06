/*
 * Runs a capture on the calling thread and then its callback on a single background thread,
 * accepting a new job only while that thread is idle. enqueue wraps both in a task. submit, while
 * holding the shared lock, stores the task, runs the capture and notifies. The worker leaves wait
 * once submit lets go of the lock, runs the callback outside it, clears the task and waits again.
 */
package com.cyvazo.sdk.recorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenshotWorker {
    public final ScreenshotWorker.WorkerThread worker;

    public ScreenshotWorker() {
        worker = new ScreenshotWorker.WorkerThread();
    }

    public final boolean enqueue(@NotNull Function0<Unit> capture, @NotNull Function0<Unit> callback) {
        return worker.submit(new ScreenshotWorker.WorkerTask(capture, callback));
    }

    public final class WorkerThread extends Thread {
        public final Object lock;
        public ScreenshotWorker.WorkerTask pendingTask;

        public WorkerThread() {
            super("ScreenshotConstructor");
            this.lock = new Object();
            // The thread starts here but may not have reached wait yet, so an enqueue right after
            // construction can return false.
            this.start();
        }

        /**
         * Runs the capture on the calling thread and wakes this thread to run the callback;
         * refused while this thread is still busy with a previous task.
         */
        public final boolean submit(ScreenshotWorker.WorkerTask task) {
            synchronized (this.lock) {
                // Only a worker WAITING on the lock can take the task. A RUNNABLE or BLOCKED
                // worker is still finishing a previous callback.
                if (this.getState() == Thread.State.WAITING) {
                    this.pendingTask = task;
                    // The capture runs before notifyAll, and the worker cannot retake the lock
                    // until this block ends, so the callback sees the capture's effects.
                    task.getCapture().invoke();
                    this.lock.notifyAll();
                    return true;
                }
            }
            // A refused task is dropped: neither its capture nor its callback runs.
            return false;
        }

        @Override
        public final void run() {
            while (true) {
                synchronized (this.lock) {
                    try {
                        this.lock.wait();
                    } catch (Throwable ignored) {
                    }
                }

                // Can be null when the wait ended through an interrupt or a wakeup with no submit;
                // then nothing runs on this pass.
                ScreenshotWorker.WorkerTask task = this.pendingTask;
                if (task != null) {
                    Function0<Unit> cb = task.getCallback();
                    if (cb != null) {
                        cb.invoke();
                    }
                }

                this.pendingTask = null;
            }
        }
    }

    public static final class WorkerTask {
        public final Function0<Unit> capture;
        public final Function0<Unit> callback;

        @NonNull
        public final Function0<Unit> getCapture() {
            return this.capture;
        }

        @Nullable
        public final Function0<Unit> getCallback() {
            return this.callback;
        }

        public WorkerTask(@NonNull Function0<Unit> capture, @Nullable Function0<Unit> callback) {
            this.capture = capture;
            this.callback = callback;
        }
    }

}

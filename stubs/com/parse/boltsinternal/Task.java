/*
 * Stand-in for the Parse Android SDK's internal Bolts Task (the SDK is not served here): the result
 * of work run on a background executor, as the SDK's *InBackground calls return it.
 */
package com.parse.boltsinternal;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<TResult> {
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();
    private final CountDownLatch completed = new CountDownLatch(1);
    private TResult result;
    private Exception error;

    public static <TResult> Task<TResult> callInBackground(Callable<TResult> callable) {
        Task<TResult> task = new Task<>();
        BACKGROUND_EXECUTOR.execute(() -> {
            try {
                task.result = callable.call();
            } catch (Exception e) {
                // A thrown CancellationException is kept as an error here, whereas Bolts marks
                // such a task cancelled.
                task.error = e;
            }
            task.completed.countDown();
        });
        return task;
    }

    public void waitForCompletion() throws InterruptedException {
        completed.await();
    }

    public boolean isFaulted() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    public TResult getResult() {
        return result;
    }
}

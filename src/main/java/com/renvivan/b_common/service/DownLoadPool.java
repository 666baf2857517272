/*
 * A ThreadPoolExecutor that remembers the Future of each tagged submission, so a queued task can
 * later be removed by its tag. With the one-argument constructor it keeps corePoolSize threads and
 * uses a 3-slot queue. It grows to 4 threads only when that queue is full, and extra idle threads
 * end after 3 seconds.
 */
package com.renvivan.b_common.service;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadPool extends ThreadPoolExecutor {

    /**
     * Keys are String.valueOf(tag), so submitting a tag again replaces the Future stored for the
     * earlier submission.
     */
    private final ConcurrentHashMap<String, Future<?>> tags = new ConcurrentHashMap<>();

    public DownLoadPool(int corePoolSize) {
        this(corePoolSize, 4, 3, TimeUnit.SECONDS, new ArrayBlockingQueue(3));
    }

    public DownLoadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T tag) {
        Future<T> future = super.submit(task, tag);
        tags.put(String.valueOf(tag), future);
        return future;
    }

    // a task no longer wanted: taken out of the queue if it has not started
    public void removeTag(String tag) {
        Future<?> future = tags.remove(tag);
        if (future != null) {
            // The Future from submit is the same RunnableFuture the executor queued, so remove can
            // find it. A task that is already running or finished is not affected.
            remove((Runnable) future);
        }
    }
}

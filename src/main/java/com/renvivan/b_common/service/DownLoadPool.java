package com.renvivan.b_common.service;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Download pool of at most 4 threads, with extra idle threads kept 3 seconds and up to 3 queued
 * tasks.
 */
public class DownLoadPool extends ThreadPoolExecutor {

    public DownLoadPool(int corePoolSize) {
        // Only the core size comes from the caller; the other limits are fixed.
        this(corePoolSize, 4, 3, TimeUnit.SECONDS, new ArrayBlockingQueue(3));
    }

    public DownLoadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public void removeTag(String tag) {
        removeTag(tag);
    }
}

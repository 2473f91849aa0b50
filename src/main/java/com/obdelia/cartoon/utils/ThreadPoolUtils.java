/*
 * Runs background work on a fixed-size thread pool owned by a lazily created singleton. execute
 * submits a task at once. executeDelayed waits on a main-looper Handler and then submits the task
 * to the same pool. Pool threads come from PriorityThreadFactory, which lowers each thread's
 * priority from inside that thread before running the work.
 */
package com.obdelia.cartoon.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    private static ThreadPoolUtils instance;
    private InternalHandler mHandler;

    private ThreadPoolUtils() {
        // Field initializers run before this constructor body, so the thread count, keep-alive and
        // factory declared further down are already set here. Core and maximum sizes are equal, so
        // the pool stays fixed. Once 10000 tasks are queued, DiscardOldestPolicy drops the oldest
        // waiting task, without notice, to admit the new one.
        mThreadPool = new ThreadPoolExecutor(DEAFULT_THREAD_COUNT, DEAFULT_THREAD_COUNT, KEEP_ALIVE, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10000), mBackgroundThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null)
                    instance = new ThreadPoolUtils();
            }
        }
        return instance;
    }

    private static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    public static void execute(Runnable runnable) {
        getInstance().executeRunnable(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        getInstance().executeRunnableDelayed(runnable, delayMillis);
    }

    private ExecutorService mThreadPool;
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The thread count is clamped to 2..4. With 8 CPUs, min(7,4)=4 and max(2,4)=4. With 2 CPUs,
     * min(1,4)=1, which is raised to 2.
     */
    private final int DEAFULT_THREAD_COUNT = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private final int KEEP_ALIVE = 3;

    private void executeRunnable(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    /**
     * Only the waiting happens on the main thread. When the delay ends, the task is handed to the
     * pool, so it still runs on a background thread.
     */
    private void executeRunnableDelayed(final Runnable runnable, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mThreadPool.execute(runnable);
            }
        }, delayMillis);
    }

    /**
     * The handler is created lazily under the instance lock, so concurrent delayed calls share a
     * single main-looper handler.
     */
    private Handler getHandler() {
        synchronized (this) {
            if (mHandler == null) {
                mHandler = new InternalHandler();
            }
            return mHandler;
        }
    }


    private ThreadFactory mBackgroundThreadFactory = new PriorityThreadFactory(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    public class PriorityThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);
        private final int mThreadPriority;

        public PriorityThreadFactory(int threadPriority) {
            mThreadPriority = threadPriority;
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            // The priority is set inside the wrapper because Process.setThreadPriority changes the
            // calling thread, which must be the new pool thread.
            Runnable wrapperRunnable = new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(mThreadPriority);
                    runnable.run();
                }
            };
            // Thread names are numbered from 1 upward for each factory instance.
            return new Thread(wrapperRunnable, "ThreadPoolUtils #" + mCount.getAndIncrement());
        }
    }
}

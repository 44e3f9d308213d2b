/* Event queue that runs each queued work on its executor. */
package scheduling;

import java.util.concurrent.Executor;

import queue.EventQueue;

public final class SchedulerQueue implements EventQueue {
    public final Executor executor;

    public SchedulerQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable work) {
        executor.execute(work);
    }
}

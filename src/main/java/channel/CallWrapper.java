/* A channel and the task that completes when it is ready for calls. */
package channel;

import async.PendingTask;
import executor.CallChannel;

public final class CallWrapper {
    public final PendingTask task;
    public final CallChannel channel;

    public CallWrapper(PendingTask task, CallChannel channel) {
        this.task = task;
        this.channel = channel;
    }
}

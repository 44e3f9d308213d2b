/* Builds tasks that are already complete. */
package util;

import async.PendingTask;
import async.TaskCompletionSource;

public final class Tasks {
    /**
     * Returns the task of a fresh completion source that was already failed with this error.
     */
    public static PendingTask forException(Exception error) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(error);
        return source.task;
    }
}

/* Runs task listeners on the thread that completes the task. */
package async;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor executor = Runnable::run;
}

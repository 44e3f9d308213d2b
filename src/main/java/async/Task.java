/* Async work that later work can be chained on. */
package async;

import java.util.concurrent.Executor;

import continuations.ContinuationAdapter;

public interface Task {
    Task continueWithTask(Executor executor, ContinuationAdapter continuation);
}

/* A task that completes once, with a result or an error, and then runs what waits on it. */
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import client.CompletionListener;
import continuations.ContinuationAdapter;

/**
 * A task that completes once. A null waiting list marks it complete. Listeners added before
 * completion are queued and are run by complete; listeners added afterwards run straight away.
 * Each listener is handed to its own executor. continueWith and continueWithTask chain follow-on
 * work through a new TaskCompletionSource and return its task.
 */
public final class PendingTask implements Task {
    public Object result;
    public Exception error;
    private List<Runnable> waiting = new ArrayList<>();

    void complete(Object result, Exception error) {
        List<Runnable> ready;
        synchronized (this) {
            // The first outcome wins: a second complete finds the list already taken and returns.
            if (waiting == null) {
                return;
            }
            this.result = result;
            this.error = error;
            ready = waiting;
            waiting = null;
        }
        // The listeners run outside the lock, so a listener can add more listeners or complete
        // other tasks without holding this one's lock.
        ready.forEach(Runnable::run);
    }

    public PendingTask addOnCompleteListener(Executor executor, Consumer<PendingTask> listener) {
        Runnable work = () -> executor.execute(() -> listener.accept(this));
        synchronized (this) {
            if (waiting != null) {
                waiting.add(work);
                return this;
            }
        }
        // The task is already complete, so the listener is dispatched right away.
        work.run();
        return this;
    }

    public PendingTask continueWith(Executor executor, ContinuationAdapter continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        addOnCompleteListener(executor, task -> {
            try {
                // Any exception from then, including this task's own error that then rethrows,
                // fails the next task.
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.task;
    }

    @Override
    public PendingTask continueWithTask(Executor executor, ContinuationAdapter continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        continueWith(executor, continuation).addOnCompleteListener(Runnable::run, task -> {
            // The continuation's result is itself a task. If the continuation failed, its failed
            // task is forwarded; otherwise the outer task waits for the inner one and copies its
            // result or error.
            PendingTask inner = task.error != null ? task : (PendingTask) task.result;
            inner.addOnCompleteListener(Runnable::run, done -> next.task.complete(done.result, done.error));
        });
        return next.task;
    }

    public PendingTask addOnSuccessListener(Executor executor, CompletionListener listener) {
        return addOnCompleteListener(executor, task -> {
            // Reads this task's own fields and calls the listener only when there is no error.
            if (error == null) {
                listener.onSuccess(result);
            }
        });
    }

    public PendingTask addOnFailureListener(CompletionListener listener) {
        return addOnCompleteListener(Runnable::run, task -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
    }
}

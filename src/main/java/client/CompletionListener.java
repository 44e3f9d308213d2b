/* Passes a task's outcome on to a completion source. */
package client;

import async.TaskCompletionSource;

public final class CompletionListener {
    public final TaskCompletionSource source;

    public CompletionListener(TaskCompletionSource source) {
        this.source = source;
    }

    public void onSuccess(Object result) {
        source.setResult(result);
    }

    public void onFailure(Exception error) {
        source.setException(error);
    }
}

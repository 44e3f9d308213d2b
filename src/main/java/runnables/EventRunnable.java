/* Kind 4 sends a transport event through its backend; kind 17 runs a request over an opened call. */
package runnables;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import async.PendingTask;
import async.TaskCompletionSource;
import backends.TransportFactory;
import plugin.tasks.TransportRuntime;
import transport.PendingEvent;
import transport.TransportContext;

/**
 * run sends a transport event: it looks up the event's backend by name in the runtime's store and
 * calls send with the context in arg3. accept receives the task from opening a call, whose result
 * is the request function built by ContinuationAdapter. It applies that function to the request in
 * arg3 and completes the source in arg2 with the returned list.
 */
public final class EventRunnable implements Runnable, Consumer<PendingTask> {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public EventRunnable(Object arg1, Object arg2, Object arg3, int kind) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.kind = kind;
    }

    @Override
    public void run() {
        PendingEvent event = (PendingEvent) arg2;
        TransportFactory backend = (TransportFactory) ((TransportRuntime) arg1).store.get(event.backendName);
        backend.send(event, (TransportContext) arg3);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(PendingTask call) {
        TaskCompletionSource source = (TaskCompletionSource) arg2;
        // A failure to open the call is passed straight to the source, and no request is sent.
        if (call.error != null) {
            source.setException(call.error);
            return;
        }
        try {
            source.setResult(((Function<Object, List<Object>>) call.result).apply(arg3));
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}

/* Deferred work; kind 4 hands a transport event and its decorated context to its backend. */
package runnables;

import backends.TransportFactory;
import plugin.tasks.TransportRuntime;
import transport.PendingEvent;
import transport.TransportContext;

public final class EventRunnable implements Runnable {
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
}

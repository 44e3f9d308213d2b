/* Stand-in for the backend that sends transport events to a logging server: keeps what it is sent. */
package backends;

import java.util.ArrayList;
import java.util.List;

import transport.PendingEvent;
import transport.TransportContext;

public final class RemoteBackend extends TransportFactory {
    public final List<PendingEvent> events = new ArrayList<>();
    public final List<TransportContext> contexts = new ArrayList<>();

    public RemoteBackend(String name) {
        super(name);
    }

    @Override
    public synchronized void send(PendingEvent event, TransportContext context) {
        events.add(event);
        contexts.add(context);
    }
}

/* A backend that decorates a transport context with its name and sends events with it. */
package backends;

import registry.Backend;
import transport.PendingEvent;
import transport.TransportContext;

public abstract class TransportFactory implements Backend {
    public final String name;

    protected TransportFactory(String name) {
        this.name = name;
    }

    public TransportContext create(TransportContext context) {
        return new TransportContext(name, context.extras);
    }

    public abstract void send(PendingEvent event, TransportContext context);
}

/* An event to send: the backend's name and the payload. */
package transport;

public final class PendingEvent {
    public final String backendName;
    public final Object payload;

    public PendingEvent(String backendName, Object payload) {
        this.backendName = backendName;
        this.payload = payload;
    }
}

/* The backend an event goes through and the caller's extras. */
package transport;

public final class TransportContext {
    public final String backendName;
    public final Object extras;

    public TransportContext(String backendName, Object extras) {
        this.backendName = backendName;
        this.extras = extras;
    }
}

/* The channel to the Firestore server, and the executor its calls are opened on. */
package executor;

import java.util.concurrent.Executor;

import server.FirestoreServer;

public final class CallChannel {
    public final Executor executor;
    public final FirestoreServer server;

    public CallChannel(Executor executor, FirestoreServer server) {
        this.executor = executor;
        this.server = server;
    }
}

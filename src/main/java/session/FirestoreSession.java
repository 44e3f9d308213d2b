/* A started Firestore session: its client, RPC client and executors. */
package session;

import remote.FirestoreClient;

public final class FirestoreSession {
    public final FirestoreClient client;
    public final RpcClient rpc;
    public final SessionExecutors executors;

    public FirestoreSession(FirestoreClient client, RpcClient rpc, SessionExecutors executors) {
        this.client = client;
        this.rpc = rpc;
        this.executors = executors;
    }
}

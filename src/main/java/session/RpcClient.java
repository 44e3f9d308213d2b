/* Sends requests over a session's call and answers on its executor. */
package session;

import channel.CallWrapper;

public final class RpcClient {
    public final CallWrapper call;
    public final SessionExecutors executors;

    public RpcClient(CallWrapper call, SessionExecutors executors) {
        this.call = call;
        this.executors = executors;
    }
}

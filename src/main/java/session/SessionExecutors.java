/* The executor a session's follow-up work runs on. */
package session;

import java.util.concurrent.Executor;

public final class SessionExecutors {
    public final Executor executor;

    public SessionExecutors(Executor executor) {
        this.executor = executor;
    }
}

/* A session's writer and its current id. */
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

import storage.Writer;

/**
 * Pairs a writer with the session id, held in an AtomicMarkableReference so that the id and its
 * boolean mark are read and swapped together.
 */
public final class SessionState {
    public final Writer writer;
    public final AtomicMarkableReference<String> sessionId;

    public SessionState(Writer writer, AtomicMarkableReference<String> sessionId) {
        this.writer = writer;
        this.sessionId = sessionId;
    }
}

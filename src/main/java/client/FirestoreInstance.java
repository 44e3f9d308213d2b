/* A query over a collection path; its handle is made on first use. */
package client;

public final class FirestoreInstance {
    public final String source;
    public DatabaseHandle handle;

    public FirestoreInstance(String source) {
        this.source = source;
    }

    public DatabaseHandle createHandle(String source) {
        return new DatabaseHandle(source);
    }
}

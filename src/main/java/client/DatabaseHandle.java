/* A query's resolved path, relative to the database's documents. */
package client;

public final class DatabaseHandle {
    public final String path;

    public DatabaseHandle(String path) {
        this.path = path;
    }
}

/* Turns query paths into targets within its database, e.g. projects/p/databases/(default). */
package remote;

import client.DatabaseHandle;
import proto.ProtoStructuredQuery;
import proto.TargetQuery;

/**
 * Splits a handle's path into a parent under this database's documents and a collection id, which
 * together make the query target.
 */
public final class FirestoreClient {
    public final String database;

    public FirestoreClient(String database) {
        this.database = database;
    }

    public TargetQuery toQueryTarget(DatabaseHandle handle) {
        int slash = handle.path.lastIndexOf('/');
        // The last slash splits the path: "a/b/c" gives database + "/documents/a/b" and collection
        // "c". A path with no slash, such as "c", gives database + "/documents" and collection
        // "c".
        String parent = database + "/documents" + (slash < 0 ? "" : "/" + handle.path.substring(0, slash));
        return new TargetQuery(parent, new ProtoStructuredQuery(handle.path.substring(slash + 1)));
    }
}

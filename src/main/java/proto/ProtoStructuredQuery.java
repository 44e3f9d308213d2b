/* A query over the documents of one collection. */
package proto;

public final class ProtoStructuredQuery {
    public final String collectionId;

    public ProtoStructuredQuery(String collectionId) {
        this.collectionId = collectionId;
    }
}

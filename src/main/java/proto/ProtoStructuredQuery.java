/* A query over the documents of one collection. */
package proto;

import com.google.protobuf.MessageLite;

public final class ProtoStructuredQuery extends MessageLite {
    public final String collectionId;

    public ProtoStructuredQuery(String collectionId) {
        this.collectionId = collectionId;
    }
}

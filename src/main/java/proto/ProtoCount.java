/* A count aggregation. */
package proto;

import com.google.protobuf.MessageLite;

public final class ProtoCount extends MessageLite {
    private static final ProtoCount DEFAULT = new ProtoCount();

    public static ProtoCount getDefaultInstance() {
        return DEFAULT;
    }
}

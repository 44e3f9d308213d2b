/* A average aggregation over a field. */
package proto;

import com.google.protobuf.E_2;
import com.google.protobuf.MessageLite;

public final class ProtoAverage extends MessageLite {
    public ProtoFieldReference fieldReference;

    public static E_2 newBuilder() {
        return new E_2(new ProtoAverage());
    }

    public static void setFieldReference(ProtoAverage message, ProtoFieldReference fieldReference) {
        message.fieldReference = fieldReference;
    }
}

/* A average aggregation over a field. */
package proto;

import com.google.protobuf.E_2;

public final class ProtoAverage {
    public ProtoFieldReference fieldReference;

    public static E_2 newBuilder() {
        return new E_2(new ProtoAverage());
    }

    public static void setFieldReference(ProtoAverage message, ProtoFieldReference fieldReference) {
        message.fieldReference = fieldReference;
    }
}

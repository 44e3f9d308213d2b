/* A sum aggregation over a field. */
package proto;

import com.google.protobuf.E_2;

public final class ProtoSum {
    public ProtoFieldReference fieldReference;

    public static E_2 newBuilder() {
        return new E_2(new ProtoSum());
    }

    public static void setFieldReference(ProtoSum message, ProtoFieldReference fieldReference) {
        message.fieldReference = fieldReference;
    }
}

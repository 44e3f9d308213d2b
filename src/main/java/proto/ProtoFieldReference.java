/* A field path that an aggregation reads. */
package proto;

import com.google.protobuf.E_2;

public final class ProtoFieldReference {
    public String fieldPath = "";

    public static E_2 newBuilder() {
        return new E_2(new ProtoFieldReference());
    }

    public static void setFieldPath(ProtoFieldReference message, String fieldPath) {
        message.fieldPath = fieldPath;
    }
}

/* A field path that an aggregation reads. */
package proto;

public final class ProtoFieldReference {
    public String fieldPath = "";

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoFieldReference());
    }

    public static void setFieldPath(ProtoFieldReference message, String fieldPath) {
        message.fieldPath = fieldPath;
    }
}

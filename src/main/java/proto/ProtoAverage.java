/* A average aggregation over a field. */
package proto;

/**
 * An average over one field. newBuilder wraps a fresh message, and setFieldReference sets the
 * field it reads.
 */
public final class ProtoAverage {
    public ProtoFieldReference fieldReference;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoAverage());
    }

    public static void setFieldReference(ProtoAverage message, ProtoFieldReference fieldReference) {
        message.fieldReference = fieldReference;
    }
}

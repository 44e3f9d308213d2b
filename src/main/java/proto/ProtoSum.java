/* A sum aggregation over a field. */
package proto;

/**
 * Sums the field that fieldReference names; the reference is null until setFieldReference is
 * called.
 */
public final class ProtoSum {
    public ProtoFieldReference fieldReference;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoSum());
    }

    public static void setFieldReference(ProtoSum message, ProtoFieldReference fieldReference) {
        message.fieldReference = fieldReference;
    }
}

/* Marshals messages of its prototype's type. */
package marshalling;

public final class ProtoMarshaller {
    public final Object prototype;

    public ProtoMarshaller(Object prototype) {
        this.prototype = prototype;
    }
}

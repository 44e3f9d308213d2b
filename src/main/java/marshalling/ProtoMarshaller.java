/* Marshals messages of its prototype's type. */
package marshalling;

import com.google.protobuf.MessageLite;

public final class ProtoMarshaller {
    public final MessageLite prototype;

    public ProtoMarshaller(MessageLite prototype) {
        this.prototype = prototype;
    }
}

/* Collects an RPC method's settings and builds its descriptor. */
package rpc;

import descriptor.MethodDescriptor;
import marshalling.ProtoMarshaller;

public final class MethodDescriptorBuilder {
    public MethodType type;
    public String fullMethodName;
    public boolean sampled;
    public ProtoMarshaller requestMarshaller;
    public ProtoMarshaller responseMarshaller;

    public MethodDescriptor build() {
        return new MethodDescriptor(fullMethodName);
    }
}

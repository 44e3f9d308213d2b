/* An RPC method: its type and full name "service/method". */
package descriptor;

import rpc.MethodDescriptorBuilder;
import rpc.MethodType;

public final class MethodDescriptor {
    public final MethodType type;
    public final String fullMethodName;

    public MethodDescriptor(MethodType type, String fullMethodName) {
        this.type = type;
        this.fullMethodName = fullMethodName;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    public static String generateFullMethodName(String service, String method) {
        return service + "/" + method;
    }
}

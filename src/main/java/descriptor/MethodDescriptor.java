/* An RPC method, by its full name "service/method". */
package descriptor;

import rpc.MethodDescriptorBuilder;

/**
 * Names an RPC method by one string. generateFullMethodName joins the service and the method with
 * a slash, so "S" and "M" give "S/M".
 */
public final class MethodDescriptor {
    public final String fullMethodName;

    public MethodDescriptor(String fullMethodName) {
        this.fullMethodName = fullMethodName;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    public static String generateFullMethodName(String service, String method) {
        return service + "/" + method;
    }
}

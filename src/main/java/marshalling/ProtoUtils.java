/* The extension registry used when marshalling protos. */
package marshalling;

import com.google.protobuf.v_2;

public final class ProtoUtils {
    public static final v_2 extensionRegistry = new v_2();
}

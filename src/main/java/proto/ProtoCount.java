/* A count aggregation. */
package proto;

/**
 * One shared default instance; the class holds no fields.
 */
public final class ProtoCount {
    private static final ProtoCount DEFAULT = new ProtoCount();

    public static ProtoCount getDefaultInstance() {
        return DEFAULT;
    }
}

/* Firestore's RPC methods, each descriptor built on first use. */
package proto;

import descriptor.MethodDescriptor;

public final class FirestoreGrpc {
    public static volatile MethodDescriptor runAggregationQueryMethod;
}

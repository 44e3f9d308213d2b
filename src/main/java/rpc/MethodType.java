/* How an RPC method streams. */
package rpc;

public enum MethodType {
    SERVER_STREAMING
}

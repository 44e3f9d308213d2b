/* Names the transport runtime's logger. */
package transport;

public final class TransportLogs {
}

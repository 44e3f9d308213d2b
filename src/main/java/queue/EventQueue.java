/* Where the transport runtime queues its events. */
package queue;

public interface EventQueue {
}

/* The transport runtime's type as its callers see it. */
package plugin.tasks;

public interface TransportApi {
}

/* A transport backend, registered by name. */
package registry;

public interface Backend {
}

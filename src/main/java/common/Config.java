/* Transport settings handed to the runtime. */
package common;

public final class Config {
}

/* Transport backends by name; get gives null for a name with no registration. */
package registry;

import java.util.HashMap;

public final class BackendRegistry extends HashMap<String, Backend> {
}

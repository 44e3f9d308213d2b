/* Stand-in for Flutter's firebase analytics plug-in: keeps the user properties it is given. */
package io.flutter.plugins.firebase.analytics;

import java.util.HashMap;
import java.util.Map;

import async.TaskCompletionSource;

public final class FlutterFirebaseAnalyticsPlugin {
    public final Map<String, String> userProperties = new HashMap<>();

    public static void r(FlutterFirebaseAnalyticsPlugin plugin, String name, String value, TaskCompletionSource source) {
        plugin.userProperties.put(name, value);
        source.setResult(null);
    }
}

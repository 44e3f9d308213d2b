/* Stand-in for Flutter's firebase core plug-in: keeps each initialized app's options by name. */
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;

import async.TaskCompletionSource;

public final class FlutterFirebaseCorePlugin {
    public final Map<String, GeneratedAndroidFirebaseCore.CoreFirebaseOptions> apps = new HashMap<>();

    public static void k(FlutterFirebaseCorePlugin plugin, GeneratedAndroidFirebaseCore.CoreFirebaseOptions options, String appName, TaskCompletionSource source) {
        plugin.apps.put(appName, options);
        source.setResult(appName);
    }
}

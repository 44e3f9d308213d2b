/* Stand-in for the core plug-in's generated Pigeon types. */
package io.flutter.plugins.firebase.core;

public final class GeneratedAndroidFirebaseCore {
    public static final class CoreFirebaseOptions {
    }
}

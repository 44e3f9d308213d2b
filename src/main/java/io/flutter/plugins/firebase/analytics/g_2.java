/*
 * String joining used by the plug-in code.
 */
package io.flutter.plugins.firebase.analytics;

public final class g_2 {
    private g_2() {
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }
}

/* Stand-in for the Firestore plug-in's generated Pigeon types. */
package io.flutter.plugins.firebase.firestore;

import server.FirestoreServer;

public final class GeneratedAndroidFirebaseFirestore {
    /**
     * Holds a server; Pigeon's type holds app name and settings.
     */
    public static final class FirestorePigeonFirebaseApp {
        public final FirestoreServer server;

        public FirestorePigeonFirebaseApp(FirestoreServer server) {
            this.server = server;
        }
    }

    public static final class PigeonGetOptions {
    }

    public enum AggregateSource {
        SERVER
    }

    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }
}

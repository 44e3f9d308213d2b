/* Stand-in for Firestore's exception: a message and its code. */
package com.google.firebase.firestore;

public final class FirebaseFirestoreException extends Exception {
    public enum Code {
        UNAVAILABLE
    }

    public final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }
}

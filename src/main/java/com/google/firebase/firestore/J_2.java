/* A Firestore error with its code. */
package com.google.firebase.firestore;

public final class J_2 extends Exception {
    public final I_2 code;

    public J_2(String message, I_2 code) {
        super(message);
        this.code = code;
    }
}

/* Firestore error codes. */
package com.google.firebase.firestore;

public enum I_2 {
    UNAVAILABLE
}

/* The count of documents. */
package com.google.firebase.firestore;

public final class b_2 extends d_2 {
    public b_2() {
        super("count", "");
    }
}

/* The average of a field. */
package com.google.firebase.firestore;

public final class a_2 extends d_2 {
    public a_2(String field) {
        super("average_" + field, field);
    }
}

/* The sum of a field. */
package com.google.firebase.firestore;

public final class c_2 extends d_2 {
    public c_2(String field) {
        super("sum_" + field, field);
    }
}

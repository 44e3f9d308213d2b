/* An aggregate field: c is the aggregation's name, a() the field path it reads. */
package com.google.firebase.firestore;

public abstract class d_2 {
    public final String c;
    private final String field;

    protected d_2(String c, String field) {
        this.c = c;
        this.field = field;
    }

    public String a() {
        return field;
    }
}

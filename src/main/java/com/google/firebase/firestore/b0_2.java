/* The aggregate fields of one aggregate query. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collection;

public final class b0_2 extends ArrayList<d_2> {
    public b0_2(Collection<d_2> fields) {
        super(fields);
    }
}

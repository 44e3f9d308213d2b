/* Stand-in for Firestore's list of the aggregate fields of one aggregate query. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collection;

public final class AggregateFieldList extends ArrayList<AggregateField> {
    public AggregateFieldList(Collection<AggregateField> fields) {
        super(fields);
    }
}

/* Stand-in for Firestore's aggregate query: the runtime's task and the query it aggregates over. */
package com.google.firebase.firestore;

import aggregation.AggregateTask;
import client.FirestoreInstance;

public final class AggregateQuery {
    public final AggregateTask task;
    public final FirestoreInstance query;

    public AggregateQuery(AggregateTask task, FirestoreInstance query) {
        this.task = task;
        this.query = query;
    }
}

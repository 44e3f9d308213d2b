/* An aggregate query: the runtime's task and the query it aggregates over. */
package com.google.firebase.firestore;

import aggregation.AggregateTask;
import client.FirestoreInstance;

public final class e_2 {
    public final AggregateTask task;
    public final FirestoreInstance query;

    public e_2(AggregateTask task, FirestoreInstance query) {
        this.task = task;
        this.query = query;
    }
}

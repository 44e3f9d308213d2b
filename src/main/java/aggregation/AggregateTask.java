/* An aggregation's link to the Firestore runtime. */
package aggregation;

public final class AggregateTask {
    public final Object holder;

    public AggregateTask(Object holder) {
        this.holder = holder;
    }
}

/* Stand-in for Firestore's aggregate fields: the alias of the aggregation and the field it reads. */
package com.google.firebase.firestore;

/**
 * Public constructors here; the SDK builds these through count(), sum() and average().
 */
public abstract class AggregateField {
    public final String alias;
    private final String fieldPath;

    AggregateField(String alias, String fieldPath) {
        this.alias = alias;
        this.fieldPath = fieldPath;
    }

    public String getFieldPath() {
        return fieldPath;
    }

    public static final class CountAggregateField extends AggregateField {
        public CountAggregateField() {
            super("count", "");
        }
    }

    public static final class SumAggregateField extends AggregateField {
        public SumAggregateField(String field) {
            super("sum_" + field, field);
        }
    }

    public static final class AverageAggregateField extends AggregateField {
        public AverageAggregateField(String field) {
            super("average_" + field, field);
        }
    }
}

/* One aggregation, a count, sum or average, under its alias. */
package proto;

/**
 * Holds a count, sum or average field, plus the alias under which the response reports that
 * aggregation's value. It is made through newBuilder, and the static setters each write one field
 * of the given message.
 */
public final class ProtoAggregation {
    public ProtoCount count;
    public ProtoSum sum;
    public ProtoAverage average;
    public String alias = "";

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoAggregation());
    }

    public static void setCount(ProtoAggregation message, ProtoCount count) {
        message.count = count;
    }

    public static void setSum(ProtoAggregation message, ProtoSum sum) {
        message.sum = sum;
    }

    public static void setAverage(ProtoAggregation message, ProtoAverage average) {
        message.average = average;
    }

    public static void setAlias(ProtoAggregation message, String alias) {
        message.alias = alias;
    }
}

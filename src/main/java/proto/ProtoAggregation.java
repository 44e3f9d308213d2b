/* One aggregation, a count, sum or average, under its alias. */
package proto;

import com.google.protobuf.E_2;

public final class ProtoAggregation {
    public ProtoCount count;
    public ProtoSum sum;
    public ProtoAverage average;
    public String alias = "";

    public static E_2 newBuilder() {
        return new E_2(new ProtoAggregation());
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

/* A structured query and the aggregations to run over its documents. */
package proto;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.E_2;

public final class ProtoAggregateQuery {
    public ProtoStructuredQuery structuredQuery;
    public final List<ProtoAggregation> aggregations = new ArrayList<>();

    public static E_2 newBuilder() {
        return new E_2(new ProtoAggregateQuery());
    }

    public static void setStructuredQuery(ProtoAggregateQuery message, ProtoStructuredQuery structuredQuery) {
        message.structuredQuery = structuredQuery;
    }

    public static void addAllAggregations(ProtoAggregateQuery message, List<ProtoAggregation> aggregations) {
        message.aggregations.addAll(aggregations);
    }
}

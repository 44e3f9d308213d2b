/* A structured query and the aggregations to run over its documents. */
package proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Created through newBuilder, which wraps a fresh message. The static setters write straight into
 * the message passed to them.
 */
public final class ProtoAggregateQuery {
    public ProtoStructuredQuery structuredQuery;
    public final List<ProtoAggregation> aggregations = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoAggregateQuery());
    }

    public static void setStructuredQuery(ProtoAggregateQuery message, ProtoStructuredQuery structuredQuery) {
        message.structuredQuery = structuredQuery;
    }

    public static void addAllAggregations(ProtoAggregateQuery message, List<ProtoAggregation> aggregations) {
        // Appends rather than replaces, so two calls keep both lists in order.
        message.aggregations.addAll(aggregations);
    }
}

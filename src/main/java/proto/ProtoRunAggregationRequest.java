/* A RunAggregationQuery request: the parent path and the aggregate query. */
package proto;

/**
 * getDefaultInstance returns one shared object, while newBuilder wraps a fresh one. The static
 * setters fill in the parent path and the aggregation query.
 */
public final class ProtoRunAggregationRequest {
    /**
     * Shared by every caller of getDefaultInstance, so setting a field on it changes it for all of
     * them.
     */
    private static final ProtoRunAggregationRequest DEFAULT = new ProtoRunAggregationRequest();
    public String parent = "";
    public ProtoAggregateQuery structuredAggregationQuery;

    public static ProtoRunAggregationRequest getDefaultInstance() {
        return DEFAULT;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ProtoRunAggregationRequest());
    }

    public static void setParent(ProtoRunAggregationRequest message, String parent) {
        message.parent = parent;
    }

    public static void setStructuredAggregationQuery(ProtoRunAggregationRequest message, ProtoAggregateQuery query) {
        message.structuredAggregationQuery = query;
    }
}

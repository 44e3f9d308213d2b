/* A RunAggregationQuery request: the parent path and the aggregate query. */
package proto;

import com.google.protobuf.E_2;

public final class ProtoRunAggregationRequest {
    private static final ProtoRunAggregationRequest DEFAULT = new ProtoRunAggregationRequest();
    public String parent = "";
    public ProtoAggregateQuery structuredAggregationQuery;

    public static ProtoRunAggregationRequest getDefaultInstance() {
        return DEFAULT;
    }

    public static E_2 newBuilder() {
        return new E_2(new ProtoRunAggregationRequest());
    }

    public static void setParent(ProtoRunAggregationRequest message, String parent) {
        message.parent = parent;
    }

    public static void setStructuredAggregationQuery(ProtoRunAggregationRequest message, ProtoAggregateQuery query) {
        message.structuredAggregationQuery = query;
    }
}

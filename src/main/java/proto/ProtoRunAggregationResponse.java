/* A RunAggregationQuery response: each aggregation's value under its alias. */
package proto;

import java.util.Map;

/**
 * Maps each aggregation's alias to its value. The default instance wraps Map.of(), which is empty
 * and cannot be modified.
 */
public final class ProtoRunAggregationResponse {
    private static final ProtoRunAggregationResponse DEFAULT = new ProtoRunAggregationResponse(Map.of());
    public final Map<String, Object> result;

    public ProtoRunAggregationResponse(Map<String, Object> result) {
        this.result = result;
    }

    public static ProtoRunAggregationResponse getDefaultInstance() {
        return DEFAULT;
    }
}

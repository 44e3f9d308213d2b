/* Stand-in for the Firestore server: documents in memory by collection; answers RunAggregationQuery. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import proto.ProtoAggregation;
import proto.ProtoRunAggregationRequest;
import proto.ProtoRunAggregationResponse;

public final class FirestoreServer {
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public synchronized void add(String path, Map<String, Object> fields) {
        collections.computeIfAbsent(collection(path), c -> new TreeMap<>()).put(path.substring(path.lastIndexOf('/') + 1), fields);
    }

    public synchronized Map<String, Object> document(String path) {
        return collections.getOrDefault(collection(path), Map.of()).get(path.substring(path.lastIndexOf('/') + 1));
    }

    private static String collection(String path) {
        if (path.indexOf('/') < 0) {
            throw new IllegalArgumentException("Not a document path: " + path);
        }
        return path.substring(0, path.lastIndexOf('/'));
    }

    public synchronized List<Object> call(String method, Object message) {
        if (!method.equals("google.firestore.v1.Firestore/RunAggregationQuery")) {
            throw new UnsupportedOperationException(method);
        }
        ProtoRunAggregationRequest request = (ProtoRunAggregationRequest) message;
        String parent = request.parent.substring(request.parent.indexOf("/documents") + 10);
        String name = (parent.isEmpty() ? "" : parent.substring(1) + "/") + request.structuredAggregationQuery.structuredQuery.collectionId;
        Map<String, Object> result = new HashMap<>();
        for (ProtoAggregation aggregation : request.structuredAggregationQuery.aggregations) {
            List<Number> values = new ArrayList<>();
            for (Map<String, Object> document : collections.getOrDefault(name, Map.of()).values()) {
                Object value = aggregation.count != null ? 1L : document.get((aggregation.sum != null ? aggregation.sum.fieldReference : aggregation.average.fieldReference).fieldPath);
                if (value instanceof Number) {
                    values.add((Number) value);
                }
            }
            double sum = values.stream().mapToDouble(Number::doubleValue).sum();
            boolean whole = values.stream().allMatch(v -> v instanceof Long || v instanceof Integer);
            Object value = aggregation.average != null ? (values.isEmpty() ? null : sum / values.size()) : whole ? (Object) (long) sum : sum;
            result.put(aggregation.alias, value);
        }
        return List.of(new ProtoRunAggregationResponse(result));
    }
}

/* Stand-in for the Firestore server: documents in memory by path; answers RunAggregationQuery. */
package server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.ProtoAggregation;
import proto.ProtoRunAggregationRequest;
import proto.ProtoRunAggregationResponse;

public final class FirestoreServer {
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public synchronized void add(String path, Map<String, Object> fields) {
        documents.put(path, fields);
    }

    public synchronized Map<String, Object> document(String path) {
        if (path.indexOf('/') < 0) {
            throw new IllegalArgumentException("Not a document path: " + path);
        }
        return documents.get(path);
    }

    public synchronized List<Object> call(String method, Object message) {
        if (!method.equals("google.firestore.v1.Firestore/RunAggregationQuery")) {
            throw new UnsupportedOperationException(method);
        }
        ProtoRunAggregationRequest request = (ProtoRunAggregationRequest) message;
        String parent = request.parent.substring(request.parent.indexOf("/documents") + 10);
        // Only the collection id is read from the structured query: filters, ordering and limits
        // are ignored, whereas Firestore applies them before aggregating.
        String collection = (parent + "/" + request.structuredAggregationQuery.structuredQuery.collectionId + "/").substring(1);
        Map<String, Object> result = new HashMap<>();
        for (ProtoAggregation aggregation : request.structuredAggregationQuery.aggregations) {
            double sum = 0;
            int count = 0;
            boolean whole = true;
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                String path = document.getKey();
                Object value = aggregation.count != null ? 1L : document.getValue().get((aggregation.sum != null ? aggregation.sum.fieldReference : aggregation.average.fieldReference).fieldPath);
                if (path.startsWith(collection) && path.indexOf('/', collection.length()) < 0 && value instanceof Number) {
                    sum += ((Number) value).doubleValue();
                    count++;
                    whole &= value instanceof Long;
                }
            }
            result.put(aggregation.alias, aggregation.average != null ? (count == 0 ? null : sum / count) : whole ? (Object) (long) sum : sum);
        }
        return List.of(new ProtoRunAggregationResponse(result));
    }
}

/* A query's target: the parent path and the structured query over its collection. */
package proto;

public final class TargetQuery {
    private final String parent;
    private final ProtoStructuredQuery structuredQuery;

    public TargetQuery(String parent, ProtoStructuredQuery structuredQuery) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
    }

    public String getParent() {
        return parent;
    }

    public ProtoStructuredQuery getStructuredQuery() {
        return structuredQuery;
    }
}

/* A node of the persistent tree; copy recolours it or replaces its children. */
package app.sortedmap;

import java.util.Comparator;

public interface TreeNode {
    TreeNode getLeft();

    TreeNode getRight();

    TreeNode getMin();

    TreeNode getMax();

    Object getKey();

    Object getValue();

    boolean isEmpty();

    int size();

    TreeNode insert(Object key, Object value, Comparator comparator);

    TreeNode remove(Object key, Comparator comparator);

    TreeNode copy(NodeColor color, TreeNode left, TreeNode right);
}

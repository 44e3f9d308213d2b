/*
 * A node of the persistent left-leaning red-black tree: a() is the left subtree, e() the right,
 * h() the node with the smallest key and f() the one with the largest. b inserts and c removes a
 * key, each returning a new subtree; g copies the node with another colour and children, where a
 * null colour or child keeps the current one.
 */
package app.sortedmap;

import java.util.Comparator;

public interface TreeNode {
    TreeNode a();

    TreeNode e();

    TreeNode h();

    TreeNode f();

    Object getKey();

    Object getValue();

    boolean isEmpty();

    int size();

    TreeNode b(Object key, Object value, Comparator comparator);

    TreeNode c(Object key, Comparator comparator);

    TreeNode g(NodeColor color, TreeNode left, TreeNode right);
}

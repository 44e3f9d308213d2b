/* A tree node: a() left, e() right, h() min, f() max; b inserts, c removes, g recolours. */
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

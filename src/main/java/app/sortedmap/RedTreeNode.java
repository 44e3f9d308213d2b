/*
 * A node joined to its parent by a red link.
 */
package app.sortedmap;

public final class RedTreeNode extends AbstractTreeNode {
    public RedTreeNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public final NodeColor color() {
        return NodeColor.RED;
    }
}

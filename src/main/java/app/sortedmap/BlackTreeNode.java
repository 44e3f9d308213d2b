/*
 * A node joined to its parent by a black link.
 */
package app.sortedmap;

public final class BlackTreeNode extends AbstractTreeNode {
    public BlackTreeNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public final NodeColor color() {
        return NodeColor.BLACK;
    }
}

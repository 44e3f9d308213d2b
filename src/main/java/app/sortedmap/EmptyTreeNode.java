/*
 * The empty subtree at every leaf of the tree.
 */
package app.sortedmap;

import java.util.Comparator;

/**
 * The single shared empty subtree at the leaves. Its children, min and max are itself, its key and
 * value are null and its size is 0, so callers can walk the tree without null checks.
 */
public final class EmptyTreeNode implements TreeNode {
    public static final EmptyTreeNode INSTANCE = new EmptyTreeNode();

    private EmptyTreeNode() {
    }

    @Override
    public final TreeNode getLeft() {
        return this;
    }

    @Override
    public final TreeNode getRight() {
        return this;
    }

    @Override
    public final TreeNode getMin() {
        return this;
    }

    @Override
    public final TreeNode getMax() {
        return this;
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final TreeNode insert(Object key, Object value, Comparator comparator) {
        // An insert that reaches a leaf makes a new red node with two empty children. The parent's
        // fixUp then restores the tree's shape.
        return new RedTreeNode(key, value, this, this);
    }

    @Override
    public final TreeNode remove(Object key, Comparator comparator) {
        // Removing a key that isn't in the tree ends here and leaves that subtree as it was.
        return this;
    }

    @Override
    public final TreeNode copy(NodeColor color, TreeNode left, TreeNode right) {
        return this;
    }
}

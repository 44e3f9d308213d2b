/* A non-empty node of the persistent left-leaning red-black tree. */
package app.sortedmap;

import java.util.Comparator;

/**
 * An immutable node of a left-leaning red-black tree. Every change builds new nodes through copy
 * and leaves the old ones as they are, so unchanged subtrees are shared between the old tree and
 * the new one. insert and remove go down the tree by the comparator, then call fixUp on each node
 * on the way back up, so red links lean left and no two red links follow each other. The subclass
 * gives the colour, and copy picks RedTreeNode or BlackTreeNode to match it.
 */
public abstract class AbstractTreeNode implements TreeNode {
    private final Object key;
    private final Object value;
    private final TreeNode left;
    private final TreeNode right;
    private final int size;

    protected AbstractTreeNode(Object key, Object value, TreeNode left, TreeNode right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        // Size is worked out once from the children, which stays correct because a node never
        // changes. Children of sizes 2 and 3 give 6.
        this.size = left.size() + 1 + right.size();
    }

    public abstract NodeColor color();

    @Override
    public final TreeNode getLeft() {
        return this.left;
    }

    @Override
    public final TreeNode getRight() {
        return this.right;
    }

    @Override
    public final TreeNode getMin() {
        return this.left.isEmpty() ? this : this.left.getMin();
    }

    @Override
    public final TreeNode getMax() {
        return this.right.isEmpty() ? this : this.right.getMax();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final TreeNode copy(NodeColor color, TreeNode left, TreeNode right) {
        return copyNode(color, left, right);
    }

    public final AbstractTreeNode copyNode(NodeColor color, TreeNode left, TreeNode right) {
        return copy(this.key, this.value, color, left, right);
    }

    private AbstractTreeNode copy(Object key, Object value, NodeColor color, TreeNode left, TreeNode right) {
        // A null child or colour keeps this node's own, so copyNode(null, x, null) swaps in only
        // the left child.
        TreeNode l = left == null ? this.left : left;
        TreeNode r = right == null ? this.right : right;
        if ((color == null ? color() : color) == NodeColor.RED) {
            return new RedTreeNode(key, value, l, r);
        }
        return new BlackTreeNode(key, value, l, r);
    }

    @Override
    public final TreeNode insert(Object key, Object value, Comparator comparator) {
        int compare = comparator.compare(key, this.key);
        AbstractTreeNode node;
        if (compare < 0) {
            node = copyNode(null, this.left.insert(key, value, comparator), null);
        } else if (compare == 0) {
            // An equal key replaces the key and value in this node, so inserting a key that is
            // already present adds no node and leaves the size as it was.
            node = copy(key, value, null, null, null);
        } else {
            node = copyNode(null, null, this.right.insert(key, value, comparator));
        }
        return node.fixUp();
    }

    @Override
    public final TreeNode remove(Object key, Comparator comparator) {
        AbstractTreeNode node = this;
        if (comparator.compare(key, node.key) < 0) {
            // Before going left, make sure the left child or its left child is red. moveRedLeft
            // borrows a red link when neither is, so the node finally removed is never a lone
            // black one.
            if (!isRed(node.left) && !isRed(node.left.getLeft())) {
                node = node.moveRedLeft();
            }
            node = node.copyNode(null, node.left.remove(key, comparator), null);
        } else {
            if (isRed(node.left)) {
                // A red left link is turned to the right so that a match at this node can be taken
                // from the right side.
                node = node.rotateRight();
            }
            // A matching node with no right child is at the bottom, so removing it leaves the
            // empty subtree in its place.
            if (node.right.isEmpty() && comparator.compare(key, node.key) == 0) {
                return EmptyTreeNode.INSTANCE;
            }
            if (!isRed(node.right) && !isRed(node.right.getLeft())) {
                node = node.moveRedRight();
            }
            // A matching internal node takes the key and value of the smallest node in its right
            // subtree, and removeMin then deletes that node from the right.
            if (comparator.compare(key, node.key) == 0) {
                TreeNode smallest = node.right.getMin();
                node = node.copy(smallest.getKey(), smallest.getValue(), null, null,
                        ((AbstractTreeNode) node.right).removeMin());
            } else {
                node = node.copyNode(null, null, node.right.remove(key, comparator));
            }
        }
        return node.fixUp();
    }

    private TreeNode removeMin() {
        if (this.left.isEmpty()) {
            return EmptyTreeNode.INSTANCE;
        }
        AbstractTreeNode node = this;
        if (!isRed(node.left) && !isRed(node.left.getLeft())) {
            node = node.moveRedLeft();
        }
        node = node.copyNode(null, ((AbstractTreeNode) node.left).removeMin(), null);
        return node.fixUp();
    }

    private static boolean isRed(TreeNode node) {
        return !node.isEmpty() && ((AbstractTreeNode) node).color() == NodeColor.RED;
    }

    private AbstractTreeNode fixUp() {
        AbstractTreeNode node = this;
        // The three checks run in this order: a red right link is rotated left, two red links in a
        // row on the left are rotated right, and two red children are split by flipping colours.
        // Each step can set up the case the next one handles.
        if (isRed(node.right) && !isRed(node.left)) {
            node = node.rotateLeft();
        }
        if (isRed(node.left) && isRed(node.left.getLeft())) {
            node = node.rotateRight();
        }
        if (isRed(node.left) && isRed(node.right)) {
            node = node.flipColors();
        }
        return node;
    }

    private AbstractTreeNode rotateLeft() {
        // The right child becomes the parent and keeps this node's colour. This node becomes its
        // red left child and takes over the right child's old left subtree.
        AbstractTreeNode moved = copyNode(NodeColor.RED, null, this.right.getLeft());
        return ((AbstractTreeNode) this.right).copyNode(color(), moved, null);
    }

    private AbstractTreeNode rotateRight() {
        AbstractTreeNode moved = copyNode(NodeColor.RED, this.left.getRight(), null);
        return ((AbstractTreeNode) this.left).copyNode(color(), null, moved);
    }

    private AbstractTreeNode flipColors() {
        // Inverts the colour of this node and of both children. flip casts each child to
        // AbstractTreeNode, so both children must be non-empty.
        return copyNode(flip(color()), flip(this.left), flip(this.right));
    }

    private static NodeColor flip(NodeColor color) {
        return color == NodeColor.RED ? NodeColor.BLACK : NodeColor.RED;
    }

    private static TreeNode flip(TreeNode node) {
        return ((AbstractTreeNode) node).copyNode(flip(((AbstractTreeNode) node).color()), null, null);
    }

    private AbstractTreeNode moveRedLeft() {
        AbstractTreeNode node = flipColors();
        // After the flip, a red link on the right child's left is moved over by rotating the right
        // child right and this node left, and a second flip then removes the doubled red.
        if (isRed(node.right.getLeft())) {
            node = node.copyNode(null, null, ((AbstractTreeNode) node.right).rotateRight()).rotateLeft();
            node = node.flipColors();
        }
        return node;
    }

    private AbstractTreeNode moveRedRight() {
        AbstractTreeNode node = flipColors();
        // After the flip, two red links in a row on the left are rotated right and the colours
        // flipped back, which moves one red link to the right side.
        if (isRed(node.left.getLeft())) {
            node = node.rotateRight().flipColors();
        }
        return node;
    }
}

/* A non-empty node of the persistent left-leaning red-black tree. */
package app.sortedmap;

import java.util.Comparator;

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
        this.size = left.size() + 1 + right.size();
    }

    public abstract NodeColor color();

    @Override
    public final TreeNode a() {
        return this.left;
    }

    @Override
    public final TreeNode e() {
        return this.right;
    }

    @Override
    public final TreeNode h() {
        return this.left.isEmpty() ? this : this.left.h();
    }

    @Override
    public final TreeNode f() {
        return this.right.isEmpty() ? this : this.right.f();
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
    public final TreeNode g(NodeColor color, TreeNode left, TreeNode right) {
        return j(color, left, right);
    }

    public final AbstractTreeNode j(NodeColor color, TreeNode left, TreeNode right) {
        return copy(this.key, this.value, color, left, right);
    }

    private AbstractTreeNode copy(Object key, Object value, NodeColor color, TreeNode left, TreeNode right) {
        TreeNode l = left == null ? this.left : left;
        TreeNode r = right == null ? this.right : right;
        if ((color == null ? color() : color) == NodeColor.RED) {
            return new RedTreeNode(key, value, l, r);
        }
        return new BlackTreeNode(key, value, l, r);
    }

    @Override
    public final TreeNode b(Object key, Object value, Comparator comparator) {
        int compare = comparator.compare(key, this.key);
        AbstractTreeNode node;
        if (compare < 0) {
            node = j(null, this.left.b(key, value, comparator), null);
        } else if (compare == 0) {
            node = copy(key, value, null, null, null);
        } else {
            node = j(null, null, this.right.b(key, value, comparator));
        }
        return node.fixUp();
    }

    @Override
    public final TreeNode c(Object key, Comparator comparator) {
        AbstractTreeNode node = this;
        if (comparator.compare(key, node.key) < 0) {
            if (!isRed(node.left) && !isRed(node.left.a())) {
                node = node.moveRedLeft();
            }
            node = node.j(null, node.left.c(key, comparator), null);
        } else {
            if (isRed(node.left)) {
                node = node.rotateRight();
            }
            if (node.right.isEmpty() && comparator.compare(key, node.key) == 0) {
                return EmptyTreeNode.INSTANCE;
            }
            if (!isRed(node.right) && !isRed(node.right.a())) {
                node = node.moveRedRight();
            }
            if (comparator.compare(key, node.key) == 0) {
                TreeNode smallest = node.right.h();
                node = node.copy(smallest.getKey(), smallest.getValue(), null, null,
                        ((AbstractTreeNode) node.right).removeMin());
            } else {
                node = node.j(null, null, node.right.c(key, comparator));
            }
        }
        return node.fixUp();
    }

    private TreeNode removeMin() {
        if (this.left.isEmpty()) {
            return EmptyTreeNode.INSTANCE;
        }
        AbstractTreeNode node = this;
        if (!isRed(node.left) && !isRed(node.left.a())) {
            node = node.moveRedLeft();
        }
        node = node.j(null, ((AbstractTreeNode) node.left).removeMin(), null);
        return node.fixUp();
    }

    private static boolean isRed(TreeNode node) {
        return !node.isEmpty() && ((AbstractTreeNode) node).color() == NodeColor.RED;
    }

    private AbstractTreeNode fixUp() {
        AbstractTreeNode node = this;
        if (isRed(node.right) && !isRed(node.left)) {
            node = node.rotateLeft();
        }
        if (isRed(node.left) && isRed(node.left.a())) {
            node = node.rotateRight();
        }
        if (isRed(node.left) && isRed(node.right)) {
            node = node.flipColors();
        }
        return node;
    }

    private AbstractTreeNode rotateLeft() {
        AbstractTreeNode moved = j(NodeColor.RED, null, this.right.a());
        return ((AbstractTreeNode) this.right).j(color(), moved, null);
    }

    private AbstractTreeNode rotateRight() {
        AbstractTreeNode moved = j(NodeColor.RED, this.left.e(), null);
        return ((AbstractTreeNode) this.left).j(color(), null, moved);
    }

    private AbstractTreeNode flipColors() {
        return j(flip(color()), flip(this.left), flip(this.right));
    }

    private static NodeColor flip(NodeColor color) {
        return color == NodeColor.RED ? NodeColor.BLACK : NodeColor.RED;
    }

    private static TreeNode flip(TreeNode node) {
        return ((AbstractTreeNode) node).j(flip(((AbstractTreeNode) node).color()), null, null);
    }

    private AbstractTreeNode moveRedLeft() {
        AbstractTreeNode node = flipColors();
        if (isRed(node.right.a())) {
            node = node.j(null, null, ((AbstractTreeNode) node.right).rotateRight()).rotateLeft();
            node = node.flipColors();
        }
        return node;
    }

    private AbstractTreeNode moveRedRight() {
        AbstractTreeNode node = flipColors();
        if (isRed(node.left.a())) {
            node = node.rotateRight().flipColors();
        }
        return node;
    }
}

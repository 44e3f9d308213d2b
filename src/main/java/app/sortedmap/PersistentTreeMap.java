/*
 * An immutable sorted map whose entries sit in a tree of TreeNode values, kept in the order given
 * by the stored comparator. Lookups go through findNode, which walks down from root and compares
 * the key with each node's key until it gets a match or reaches an empty node. containsKey and get
 * build on findNode. indexOf makes the same walk while adding up sizes to get the key's rank.
 * insert and removeKey leave this instance's final fields untouched and return a new map that
 * wraps the resulting root and shares the comparator.
 */
package app.sortedmap;

import iteration.TreeEntryIterator;

import java.util.Comparator;
import java.util.Iterator;

import model.MapEntry;
import model.TreeKey;

public final class PersistentTreeMap extends SortedMapBase {
    public final Comparator comparator;
    public final TreeNode root;

    public PersistentTreeMap(TreeNode treeNode, Comparator comparator) {
        this.root = treeNode;
        this.comparator = comparator;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key is present exactly when findNode stops at a node whose comparator result is 0. An
        // empty node gives null.
        return (Object) findNode(obj) != null;
    }

    @Override
    public final Object get(MapEntry mapEntry) {
        TreeNode findNode = findNode((Object) mapEntry);
        if (findNode != null) {
            return findNode.getValue();
        }
        return null;
    }

    @Override
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override
    public final Object firstKey() {
        return this.root.getMin().getKey();
    }

    @Override
    public final boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new TreeEntryIterator(this.root, (Object) null, this.comparator);
    }

    @Override
    public final Object lastKey() {
        return this.root.getMax().getKey();
    }

    @Override
    public final int indexOf(TreeKey treeKey) {
        // i counts the entries known to sort before the key, and on a match the size of the left
        // subtree is added to give the rank. For example, if i is 2 after one step to the right and
        // the matching node's left subtree holds 3 entries, the result is 5. The method returns -1
        // once the walk reaches an empty node without a match.
        int i = 0;
        TreeNode node = this.root;
        while (!node.isEmpty()) {
            int compare = this.comparator.compare(treeKey, node.getKey());
            if (compare == 0) {
                return node.getLeft().size() + i;
            }
            if (compare < 0) {
                node = node.getLeft();
            } else {
                // Skip the left subtree and the current node
                i = node.getLeft().size() + 1 + i;
                node = node.getRight();
            }
        }
        return -1;
    }

    @Override
    public final SortedMapBase insert(Object key, Object value) {
        TreeNode root = this.root;
        Comparator comparator = this.comparator;
        TreeNode inserted = root.insert(key, value, comparator);
        return new PersistentTreeMap(((AbstractTreeNode) inserted).copyNode(NodeColor.BLACK, null, null), comparator);
    }

    @Override
    public final Iterator iteratorFrom(Object obj) {
        return new TreeEntryIterator(this.root, obj, this.comparator);
    }

    @Override
    public final int size() {
        return this.root.size();
    }

    @Override
    public final SortedMapBase removeKey(Object obj) {
        // An absent key returns this same instance, so no new tree or map is built.
        if (!containsKey(obj)) {
            return this;
        }
        TreeNode root = this.root;
        Comparator comparator = this.comparator;
        return new PersistentTreeMap(root.remove(obj, comparator).copy(NodeColor.BLACK, null, null), comparator);
    }

    public final TreeNode findNode(Object obj) {
        TreeNode treeNode = this.root;
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(obj, treeNode.getKey());
            if (compare < 0) {
                treeNode = treeNode.getLeft();
            } else if (compare == 0) {
                return treeNode;
            } else {
                treeNode = treeNode.getRight();
            }
        }
        return null;
    }
}

/*
 * Walks a tree in key order and gives each node as a Map.Entry, starting at the first key that is
 * not below startKey, or at the smallest key when startKey is null.
 */
package iteration;

import app.sortedmap.TreeNode;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class TreeEntryIterator implements Iterator<Map.Entry> {
    private final ArrayDeque<TreeNode> stack = new ArrayDeque<>();

    public TreeEntryIterator(TreeNode root, Object startKey, Comparator comparator) {
        TreeNode node = root;
        while (!node.isEmpty()) {
            int compare = startKey == null ? -1 : comparator.compare(startKey, node.getKey());
            if (compare == 0) {
                this.stack.push(node);
                return;
            }
            if (compare < 0) {
                this.stack.push(node);
                node = node.getLeft();
            } else {
                node = node.getRight();
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.stack.isEmpty();
    }

    @Override
    public final Map.Entry next() {
        if (this.stack.isEmpty()) {
            throw new NoSuchElementException();
        }
        TreeNode node = this.stack.pop();
        for (TreeNode n = node.getRight(); !n.isEmpty(); n = n.getLeft()) {
            this.stack.push(n);
        }
        return new AbstractMap.SimpleImmutableEntry(node.getKey(), node.getValue());
    }
}

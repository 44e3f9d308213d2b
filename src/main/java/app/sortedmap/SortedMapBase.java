/* An immutable map kept in key order. */
package app.sortedmap;

import java.util.Comparator;
import java.util.Iterator;

import model.MapEntry;
import model.TreeKey;

/**
 * Abstract contract for a sorted map. insert and removeKey return a SortedMapBase. The rest look
 * up keys, report the first and last key, report a key's rank through indexOf, and iterate in key
 * order either from the start or from a given key.
 */
public abstract class SortedMapBase implements Iterable {
    public abstract boolean containsKey(Object obj);

    public abstract Object get(MapEntry mapEntry);

    public abstract Comparator comparator();

    public abstract Object firstKey();

    public abstract boolean isEmpty();

    @Override
    public abstract Iterator iterator();

    public abstract Object lastKey();

    public abstract int indexOf(TreeKey treeKey);

    public abstract SortedMapBase insert(Object key, Object value);

    public abstract Iterator iteratorFrom(Object obj);

    public abstract int size();

    public abstract SortedMapBase removeKey(Object obj);
}

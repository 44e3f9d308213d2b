/*
 * Checks that PersistentTreeMap acts as an immutable sorted map. insert and removeKey return new
 * versions, while the old version keeps its size, values and order. Keys are ordered by the
 * comparator passed at construction, which here compares the int n.
 */
package app.sortedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.MapEntry;
import model.TreeKey;

import org.junit.Test;

public class PersistentTreeMapTest {
    /**
     * Keys compare by n alone, so a new Key(3) finds the value stored under a different Key(3)
     * instance.
     */
    static final class Key implements MapEntry, TreeKey, Comparable<Key> {
        final int n;

        Key(int n) {
            this.n = n;
        }

        @Override
        public int compareTo(Key other) {
            return Integer.compare(n, other.n);
        }
    }

    private static SortedMapBase empty() {
        return new PersistentTreeMap(EmptyTreeNode.INSTANCE, (a, b) -> ((Key) a).compareTo((Key) b));
    }

    private static List<Integer> keys(Iterator it) {
        List<Integer> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(((Key) ((Map.Entry) it.next()).getKey()).n);
        }
        return out;
    }

    @Test
    public void insertLookupAndRemoveLeaveOldVersions() {
        SortedMapBase m = empty();
        for (int n : new int[] {5, 1, 9, 3, 7}) {
            m = m.insert(new Key(n), "v" + n);
        }
        // Both changes are applied to the map removeKey returns, not to m, so m must still hold
        // five keys and v9.
        SortedMapBase removed = m.removeKey(new Key(3)).insert(new Key(9), "new");
        assertEquals(5, m.size());
        assertEquals("v3", m.get(new Key(3)));
        assertEquals(1, ((Key) m.firstKey()).n);
        assertEquals(9, ((Key) m.lastKey()).n);
        assertEquals(List.of(1, 3, 5, 7, 9), keys(m.iterator()));
        // As asserted, iteratorFrom(4) starts at the first key not below 4, which is 5.
        assertEquals(List.of(5, 7, 9), keys(m.iteratorFrom(new Key(4))));
        // indexOf gives the zero-based rank in key order, so 5 is at index 2 in 1, 3, 5, 7, 9; a
        // key that is not present gives -1.
        assertEquals(2, m.indexOf(new Key(5)));
        assertEquals(-1, m.indexOf(new Key(4)));
        assertEquals(4, removed.size());
        assertFalse(removed.containsKey(new Key(3)));
        assertEquals("new", removed.get(new Key(9)));
        // Removing an absent key returns the very same instance, not a copy.
        assertSame(m, m.removeKey(new Key(4)));
        assertTrue(empty().isEmpty());
    }
}

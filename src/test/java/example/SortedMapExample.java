/*
 * Builds a PersistentTreeMap from -Dkeys, ordered by String.compareTo, with each key mapped to its
 * length. It then removes -Dremove and prints the map before and after, plus kiwi's index in the
 * newer version. The old map is printed only after the removal, which shows the removal left it
 * unchanged.
 */
package example;

import app.sortedmap.EmptyTreeNode;
import app.sortedmap.PersistentTreeMap;
import app.sortedmap.SortedMapBase;

import java.util.Iterator;

import model.MapEntry;
import model.TreeKey;

import org.junit.Test;

/** Inserts -Dkeys (comma separated), removes -Dremove and prints both versions in order. */
public class SortedMapExample {
    static final class Key implements MapEntry, TreeKey {
        final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void run() {
        SortedMapBase map = new PersistentTreeMap(EmptyTreeNode.INSTANCE,
                (a, b) -> ((Key) a).name.compareTo(((Key) b).name));
        for (String k : System.getProperty("keys", "pear,apple,fig,kiwi").split(",")) {
            // Each key maps to its length, so pear maps to 4.
            map = map.insert(new Key(k), k.length());
        }
        SortedMapBase after = map.removeKey(new Key(System.getProperty("remove", "fig")));
        print("before", map);
        print("after", after);
        // With the defaults, after holds apple, kiwi and pear, so kiwi's index is 1.
        System.out.println("indexOf kiwi: " + after.indexOf(new Key("kiwi")));
    }

    private static void print(String label, SortedMapBase map) {
        StringBuilder sb = new StringBuilder(label + " (" + map.size() + "):");
        for (Iterator it = map.iterator(); it.hasNext(); ) {
            sb.append(' ').append(it.next());
        }
        System.out.println(sb);
    }
}

/*
 * Tests DispatchTask through DispatchExample.dispatch, one kind per group: transport sending,
 * session-state writing, the two event loggers, aggregate queries through the Firestore plug-in
 * API, and the aggregate task itself. Each assertion compares the list that dispatch returns,
 * either as printed text or by element.
 */
package plugin.tasks;

import static example.DispatchExample.dispatch;
import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.FirebaseFirestoreException;
import java.util.Map;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Takes alternating key and value arguments, so in("a", "1") sets a=1.
     */
    static Properties in(String... pairs) {
        Properties in = new Properties();
        for (int i = 0; i < pairs.length; i += 2) {
            in.setProperty(pairs[i], pairs[i + 1]);
        }
        return in;
    }

    @Test
    public void transportEventIsScheduledAndDeliveredOrRefusedForUnknownBackend() throws Exception {
        // A successful send gives null through the callback first, then the line dispatch adds for
        // the event the backend received.
        assertEquals("[null, sent hi via cct]", dispatch(0, in("name", "cct", "value", "hi")).toString());
        assertEquals("[java.lang.IllegalArgumentException: Transport backend 'x' is not registered]", dispatch(0, in("to", "x")).toString());
    }

    @Test
    public void sessionValuesAreWrittenAndEmptyOnesSkipped() throws Exception {
        assertEquals("[events [a, b], keys [k=1], session-id [s1]]",
                dispatch(1, in("name", "one", "id", "s1", "keys", "k=1:a:b")).stream().sorted().toList().toString());
        // Without an id no session-id file is written, and without numeric pairs no keys file is
        // written.
        assertEquals("[events [a]]", dispatch(1, in("name", "two", "keys", "a")).toString());
    }

    @Test
    public void errorsReachTheLoggersAndAggregateQueriesTheFirestorePlugin() throws Exception {
        Properties error = in("name", "E", "value", "boom");
        assertEquals("[E: boom null]", dispatch(2, error).toString());
        assertEquals("[E: boom null]", dispatch(3, error).toString());
        assertEquals("[{count=2}]", dispatch(7, in("docs", "c/a:n=1,c/b:n=2", "path", "c")).toString());
    }

    @Test
    public void aggregationCountsSumsAndAveragesOrFailsWithoutSession() throws Exception {
        Properties in = in("docs", "c/a:n=1,c/b:n=2.5,c/d:m=4,o/e:n=9", "path", "c", "fields", "count,sum:n,average:n,sum:n");
        // Only c/a, c/b and c/d are under c, so the count is 3; n sums to 1 + 2.5 = 3.5, and the
        // average is 3.5 / 2 = 1.75 because c/d has no n. The repeated sum:n yields one entry.
        assertEquals(Map.of("count", 3L, "sum_n", 3.5, "average_n", 1.75), dispatch(12, in).get(0));
        in.setProperty("offline", "");
        // kind -1 also picks row 8, and with offline set the holder's flag is false.
        assertEquals(FirebaseFirestoreException.Code.UNAVAILABLE, ((FirebaseFirestoreException) dispatch(-1, in).get(0)).code);
    }
}
